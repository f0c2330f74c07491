/*
 * Keeps one non-cancelable, top-gravity loading dialog with a text line in static fields, shared
 * through a lazily created singleton. getInstance builds it on first use with the given context.
 * init discards any existing dialog and rebuilds it with a new context. destroyTipLayout dismisses
 * and clears everything, so the next getInstance starts fresh.
 */
package com.belnevia.ChangeModel2.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belnevia.ChangeModel2.R;
import com.belnevia.ChangeModel2.utils.ViewUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class TipAlertDialog {

    private static TipAlertDialog INSTANCE ;
    private static AlertDialog loadDia;
    private static TextView loadTip;

    private TipAlertDialog(){

    }

    /**
     * Later calls ignore the context argument and return the dialog built from the first one,
     * until init or destroyTipLayout replaces it.
     */
    public static TipAlertDialog getInstance(Context activity){
        if (INSTANCE == null) {
            INSTANCE = new TipAlertDialog();
            View view = ViewUtils.inflateLayout(activity, R.layout.dialog_load);
            loadDia = new MaterialAlertDialogBuilder(activity,R.style.DBTheme_Dialog_RoundTheme)
                    .setView(view)
                    .setCancelable(false)
                    .create();
            // Window settings are applied once here and persist across every later show of this
            // dialog.
            loadDia.getWindow().setWindowAnimations(R.style.DBAnim_Transitions_Via);
            loadDia.getWindow().setGravity(Gravity.TOP);
            loadTip=view.findViewById(R.id.textView);
        }
        return INSTANCE;
    }

    public static void init(Context activity){
        if(loadDia != null) loadDia.dismiss();
        loadDia=null;
        INSTANCE=null;
        loadTip=null;

        INSTANCE = new TipAlertDialog();
        View view = ViewUtils.inflateLayout(activity,R.layout.dialog_load);
        loadDia = new MaterialAlertDialogBuilder(activity,R.style.DBTheme_Dialog_RoundTheme)
                .setView(view)
                .setCancelable(false)
                .create();
        loadDia.getWindow().setWindowAnimations(R.style.DBAnim_Transitions_Via);
        loadDia.getWindow().setGravity(Gravity.TOP);
        loadTip=view.findViewById(R.id.textView);
    }

    public void showTipLayout(String tip){
        if(loadDia!=null) {
            // Showing only when hidden lets repeated calls just update the text while the dialog
            // stays up; after destroyTipLayout this does nothing.
            if(!loadDia.isShowing()) loadDia.show();
            loadTip.setText(tip);
        }
    }

    public void hideTipLayout(){
        if(loadDia!=null) loadDia.dismiss();
    }

    public AlertDialog getTipDialog(){
        return loadDia;
    }

    public static void destroyTipLayout(){
        if(loadDia!=null) loadDia.dismiss();
        loadDia = null;
        INSTANCE = null;
        loadTip=null;
    }

}
