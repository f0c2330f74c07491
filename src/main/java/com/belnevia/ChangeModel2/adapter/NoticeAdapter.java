/*
 * Binds a list of NoticeModel entries to RecyclerView rows. onCreateViewHolder inflates
 * item_notice for each row, and ViewHolder looks up the title and content TextViews once.
 * onBindViewHolder then copies the entry at a position into those two views. The adapter reads the
 * list it was given on every bind and count, so later changes to that list appear only after the
 * RecyclerView is told to refresh.
 */
package com.belnevia.ChangeModel2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnevia.ChangeModel2.R;
import com.belnevia.ChangeModel2.bean.NoticeModel;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ViewHolder> {
    /**
     * Kept by reference, not copied; getItemCount and onBindViewHolder read it live.
     */
    private final List<NoticeModel> list;

    public NoticeAdapter(List<NoticeModel> list) {
        this.list = list;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            content = view.findViewById(R.id.content);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row's layout params resolve against it.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NoticeModel notice = list.get(position);
        holder.title.setText(notice.getTitle());
        holder.content.setText(notice.getContent());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
