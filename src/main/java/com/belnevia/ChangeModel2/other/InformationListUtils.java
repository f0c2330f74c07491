/*
 * Prepares a RecyclerView as a vertical list of NoticeModel items with dividers, and lets the
 * caller hook in at two points. start runs once the layout manager and divider are set but before
 * any adapter is attached. complete runs after the NoticeAdapter is attached and receives the
 * adapter, the layout manager and the list.
 */
package com.belnevia.ChangeModel2.other;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnevia.ChangeModel2.adapter.NoticeAdapter;
import com.belnevia.ChangeModel2.bean.NoticeModel;

import java.util.List;

public class InformationListUtils {
    public static void initData(Context context, RecyclerView recyclerView,List<NoticeModel> replyList,OnSetAdapterListener callBack) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // Each call adds one more divider decoration, so calling this again on the same
        // RecyclerView stacks the dividers.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        callBack.start(context, recyclerView);
        NoticeAdapter adapter = new NoticeAdapter(replyList);
        recyclerView.setAdapter(adapter);
        callBack.complete(context, adapter, layoutManager, replyList);
    }


    public interface OnSetAdapterListener {
        void start(Context context, RecyclerView recyclerView);
        void complete(Context context, NoticeAdapter adapter, LinearLayoutManager llm, List<NoticeModel> replyList);
    }
}
