/*
 * Thin helpers for opening SharedPreferences by name, getting an Editor, or writing through a
 * callback, plus a deprecated lookup of another package's preferences. Nothing is cached: each
 * call asks the Context again.
 */
package com.belnevia.ChangeModel2.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

public class SharedPreferencesUtils {

    /**
     * 获取SharedPreferences
     * @param context
     * @return
     */
    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        // Returns the package-wide default file from PreferenceManager.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 获取SharedPreferences
     *
     * @param context
     * @param name
     * @return
     */
    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 获取SharedPreferences.Editor
     *
     * @param context
     * @param name
     * @param mode    Context.MODE_PRIVATE
     *                Context.MODE_APPEND
     * @return SharedPreferences.Editor
     */
    public static SharedPreferences.Editor getSharedPreferencesEditor(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode).edit();
    }

    /**
     * 写入值
     *
     * @param context
     * @param spname
     * @param onSetSharedPreferences
     */
    public static void commitSharedPreferencesValue(Context context, String spname, OnSetSharedPreferences onSetSharedPreferences) {
        // The order is fixed: the callback fills the editor, then commit() runs synchronously and
        // its success flag goes to result. result is called even when the callback put nothing.
        SharedPreferences.Editor editor = context.getSharedPreferences(spname, Context.MODE_PRIVATE).edit();
        onSetSharedPreferences.setSharedPreferences(editor);
        onSetSharedPreferences.result(editor.commit());
    }

    /**
     * Callback pair for commitSharedPreferencesValue: fill the editor first, then receive the
     * commit outcome.
     */
    public interface OnSetSharedPreferences {
        void setSharedPreferences(SharedPreferences.Editor editor);

        void result(boolean isSuc);
    }

    /**
     * 获取其他应用的SharedPreferences
     * @param context
     * @param pkg
     * @param spname
     * @return
     */
    @Deprecated
    public static SharedPreferences getOtherAppSharedPreferences(Context context, String pkg, String spname){
        Context remoteContext = null;
        try {
            // Opens the other package's context; when the package is not installed,
            // NameNotFoundException is caught and the method returns null, so callers must check
            // for null.
            remoteContext = context.createPackageContext(pkg, Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return remoteContext.getSharedPreferences(spname, Context.MODE_WORLD_READABLE);
    }
}
