/*
 * Keeps one process-wide SharedPreferences in a static field and offers typed getters and setters
 * over it. One of the init methods must run first; until then settings is null and every accessor
 * throws NullPointerException. Setters write through commit(), so they block until the file is
 * written and return whether it succeeded.
 */
package com.belnevia.ChangeModel2.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesBasicUse {

    /**
     * This is the file name used by init(Context); init(Context, String) overwrites it, so a later
     * init(Context) reopens that same file.
     */
    public static String prefs_name="config";

    private static SharedPreferences settings;

    public static void init(Context context,String prefs_name) {
        SharedPreferencesBasicUse.prefs_name =prefs_name;
        // This replaces any earlier instance, and all accessors then read and write the new file.
        settings = context.getSharedPreferences(prefs_name, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        settings =context. getSharedPreferences(prefs_name, Context.MODE_PRIVATE);
    }


    /**
     * 获取布尔值
     */
    public static boolean getBoolean(String key,boolean defaultValue) {
        // Getters return defaultValue when the key is missing; a key stored under another type
        // throws ClassCastException.
        return settings.getBoolean(key, defaultValue);
    }

    /**
     * 设置布尔值
     */
    public static boolean setBoolean(String key,boolean b) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, b);
        return editor.commit();
    }


    /**
     * 获取整型
     */
    public static int getInt(String key, int defaultValue) {
        return settings.getInt(key, defaultValue);
    }


    /**
     * 设置整型
     */
    public static boolean setInt(String key, int i) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, i);
        return editor.commit();
    }


    /**
     * 获取String型
     */
    public static String getString(String key, String defaultValue) {
        return settings.getString(key, defaultValue);
    }


    /**
     * 设置String型
     */
    public static boolean setString(String key, String s) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, s);
        return editor.commit();
    }

    /**
     * 获取Long型
     */
    public static long getLong(String key,long defaultValue) {
        return settings.getLong(key, defaultValue);
    }


    /**
     * 设置Long型
     */
    public static boolean setLong(String key, long l) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, l);
        return editor.commit();
    }

    /**
     * 获取Float型
     */
    public static float getFloat(String key,float defaultValue) {
        return settings.getFloat(key, defaultValue);
    }


    /**
     * 设置Float型
     */
    public static boolean setFloat(String key, float f) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putFloat(key, f);
        return editor.commit();
    }
}
