/*
 * Opens the ErrorMessage screen with error text and lists this app's declared activities for
 * debugging. Each instance builds one Intent with FLAG_ACTIVITY_NEW_TASK, so it can start from any
 * Context, and reuses it for every showErrorMessage call.
 */
package com.belnevia.ChangeModel2.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.belnevia.ChangeModel2.ui.ErrorMessage;

import java.util.ArrayList;
import java.util.Collections;

public class DebugUtils {

    Context context;
    Intent intent;

    public DebugUtils (Context context) {
        this.context = context;
        intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Prefixes the text with the Context's class so the screen shows its source; errorMessage must
     * not be null.
     */
    public void showErrorMessage(Object errorMessage) {
        intent.setClass(context, ErrorMessage.class);
        intent.putExtra("message", "错误来源:" + context.getClass() + "\n\n" + errorMessage.toString());
        context.startActivity(intent);
    }

    /**
     * Loads each manifest-declared activity class and adds its toString plus a newline, then
     * reverses the list; a failure stops the loop but keeps the entries added so far.
     */
    public static ArrayList<String> getActivitiesName(Context context) {
        ArrayList<String> mList = new ArrayList<>();
        PackageManager mPackageManager = context.getPackageManager();
        try {
            PackageInfo mPackageInfo = mPackageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            ActivityInfo[] mActivitiesInfo = mPackageInfo.activities;
            for (ActivityInfo mActivityInfo : mActivitiesInfo) {
                mList.add(Class.forName(mActivityInfo.name) + "\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.reverse(mList);
        return mList;
    }
}
