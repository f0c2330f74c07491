/*
 * Builds the notice dialog from a layout holding a list and a progress bar. The bar is hidden
 * because the notices are passed in already loaded, and the list is filled through
 * InformationListUtils with empty hooks.
 */
package com.belnevia.ChangeModel2.other;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnevia.ChangeModel2.R;
import com.belnevia.ChangeModel2.adapter.NoticeAdapter;
import com.belnevia.ChangeModel2.bean.NoticeModel;
import com.belnevia.ChangeModel2.utils.ViewUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

public class MainUtils {
    public static AlertDialog initNotice(Context context, List<NoticeModel> data) {
        View view = ViewUtils.inflateLayout(context, R.layout.dialog_notice);
        // Uses create() rather than show(), so the returned dialog is not yet visible and the
        // caller must show it.
        AlertDialog dialog = new MaterialAlertDialogBuilder(context).setView(view).setPositiveButton("关闭", null).create();
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        ProgressBar bar = view.findViewById(R.id.progressBar);
        bar.setVisibility(View.GONE);

        // Both hooks are left empty because this list needs no setup beyond what initData already
        // does.
        InformationListUtils.initData(context, recyclerView, data, new InformationListUtils.OnSetAdapterListener() {

            @Override
            public void start(Context context, RecyclerView recyclerView) {

            }

            @Override
            public void complete(Context context, NoticeAdapter adapter, LinearLayoutManager llm, List<NoticeModel> replyList) {

            }
        });
        return dialog;
    }

}
