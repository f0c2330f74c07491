/*
 * Shows messages through one shared static Toast, so repeated calls update the visible toast
 * instead of stacking new ones. show uses the long duration at the default position, and showTop
 * uses top gravity. Both paths share toast, info and the timestamps.
 */
package com.belnevia.ChangeModel2.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    private static long oneTime = 0;
    private static long twoTime = 0;
    private static Toast toast = null;
    /**
     * Holds the text last set through setText; it starts empty and is not updated when the Toast
     * is first created.
     */
    private static CharSequence info = "";

    private ToastUtils() {
    }

    /**
     * 显示长时间提示
     *
     * @param context
     * @param info
     */
    public static void show(Context context, CharSequence info) {
        show(context, info, Toast.LENGTH_LONG);
    }

    /**
     * 在顶部显示Toast
     * @param context
     * @param info
     */
    public static void showTop(Context context, CharSequence info){
        showToastWithGravity(context,info, Gravity.TOP);
    }

    /**
     * Trace: a first call with "Saved" creates the Toast, but info stays empty, so a second
     * "Saved" takes the else branch, records it and calls setText. A third "Saved" matches info
     * and re-shows the Toast once the clock has moved, since oneTime holds the previous call's
     * time.
     */
    private static void show(Context context, CharSequence info, int time) {
        try {
            if (toast == null) {
                toast = Toast.makeText(context, info, time);
                toast.show();
                oneTime = System.currentTimeMillis();
            } else {
                twoTime = System.currentTimeMillis();
                if (ToastUtils.info.equals(info)) {
                    if (twoTime - oneTime > 0) {
                        toast.show();
                    }
                } else {
                    ToastUtils.info = info;
                    toast.setText(info);
                    toast.show();
                }
            }
            oneTime = twoTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Gravity is set only when this call creates the Toast; if show created it first, it keeps its
     * default position.
     */
    private static void showToastWithGravity(Context context, CharSequence info, int gravity) {
        try {
            if (toast == null) {
                toast = Toast.makeText(context, info, Toast.LENGTH_LONG);
                toast.setGravity(gravity, 0, 100);
                toast.show();
                oneTime = System.currentTimeMillis();
            } else {
                twoTime = System.currentTimeMillis();
                if (ToastUtils.info.equals(info)) {
                    if (twoTime - oneTime > 0) {
                        toast.show();
                    }
                } else {
                    ToastUtils.info = info;
                    toast.setText(info);
                    toast.show();
                }
            }
            oneTime = twoTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
