/*
 * Static helpers for an Android app: a device-credential prompt, system downloads, clipboard
 * access, one-time flags and per-model device identity kept in a private SharedPreferences file
 * named "data", toasts, snackbars and dialogs, and intents that open settings, links, the store,
 * the home screen or an in-app browser. The first-open checks and the device icon, name and id
 * getters all go through getSharedPreferencesString and setSharedPreferencesString. They use the
 * string "null" as the missing-value marker and write a value on the first call, so later calls
 * return that same value. The class holds no state; each method works through the Context or View
 * it is given.
 */
package com.belnevia.ChangeModel2.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.KeyguardManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.belnevia.ChangeModel2.ui.BrowserActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.io.OutputStream;
import java.util.Random;
import java.util.UUID;

public class BelneviaUtils {

    /**
     * Starts the system credential screen only when a PIN, pattern or password is set; with no
     * secure lock nothing is started, so the caller's onActivityResult gets no callback for
     * requestCode.
     */
    public static void jumpPasswordAuthentication(Activity mActivity, int requestCode) {
        KeyguardManager keyguardManager = (KeyguardManager) mActivity.getSystemService(Context.KEYGUARD_SERVICE);//键盘锁  管理类
        if (keyguardManager.isKeyguardSecure()) {//判断是否有设置密码
            Intent intent = keyguardManager.createConfirmDeviceCredentialIntent("请验证身份", "请输入密码或进行生物识别");
            mActivity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Queues a download with the system DownloadManager into the public Downloads folder under
     * fileName and returns the id that enqueue gives, which identifies this download in later
     * DownloadManager queries; the notification stays after completion and metered or roaming
     * networks are allowed.
     */
    public static long downloadBySystem(Context mActivity, String fileName, String url, String description, String title) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));//创建下载请求
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);//设置通知的显示
        request.setTitle(title);//设置标题
        request.setDescription(description);//设置描述
        request.setAllowedOverMetered(true);//开启2g 3g流量下载
        request.setAllowedOverRoaming(true);// 开启漫游(全球通用流量) 少数国家需要
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);//设置下载的位置（公共下载目录）
        DownloadManager downloadManager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        return downloadManager.enqueue(request);
    }

    /**
     * Puts content on the clipboard as plain text under a fixed label, then confirms with a toast
     * through showToast; copyTextWithoutToast does the same without the toast.
     */
    public static void copyText(Context mActivity, String content) {
        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("HERON", content);
        clipboard.setPrimaryClip(clip);
        BelneviaUtils.showToast(mActivity, "复制成功");

    }

    public static void copyTextWithoutToast(Context mActivity, String content) {
        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("HERON", content);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Empties the clipboard and swallows any exception; API 28 and up use clearPrimaryClip, older
     * versions set a null clip instead.
     */
    public static void clearClipboard(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (null != cm) {
            try {
                ClipData clipData = cm.getPrimaryClip();
                cm.setPrimaryClip(clipData);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) cm.clearPrimaryClip(); else cm.setPrimaryClip(null);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns the first clip item coerced to text, or an empty string when there is no clipboard
     * service, no clip, no items or no text, so callers never get null.
     */
    public static String getClipboardContent(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (null != cm) {
            ClipData clipData = cm.getPrimaryClip();
            if (null != clipData) {
                if (clipData.getItemCount() > 0) {
                    ClipData.Item item = clipData.getItemAt(0);
                    if (null != item) {
                        CharSequence charSequence = item.coerceToText(context);
                        if (null != charSequence) {
                            return charSequence.toString();
                        }
                    }
                }
            }
        }
        return "";
    }


    /**
     * Returns true once per concrete class of mContext: the first call stores a marker under the
     * class name plus "_first" and every later call finds it and returns false. Example: for a
     * class com.x.MainActivity the key is com.x.MainActivity_first.
     */
    public static boolean isActivityFirstOpen(Context mContext) {
        String className = mContext.getClass().getName();
        String firstPrefId = className + "_first";
        String isActivityFirst = getSharedPreferencesString(mContext, firstPrefId, "null");
        if ("null".equals(isActivityFirst)) {
            setSharedPreferencesString(mContext, firstPrefId, "ThisIsNotFirstTime");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same one-shot flag as isActivityFirstOpen but keyed by functionName plus "_first", so
     * callers passing the same name share one flag.
     */
    public static boolean isFunctionFirstOpen(Context mContext, String functionName) {
        String firstPrefId = functionName + "_first";
        String isFunctionFirst = getSharedPreferencesString(mContext, firstPrefId, "null");
        if ("null".equals(isFunctionFirst)) {
            setSharedPreferencesString(mContext, firstPrefId, "ThisIsNotFirstTime");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the icon address stored for the current Build.MODEL; when unset, stores a fixed
     * default and re-reads it so the returned value is the persisted one.
     */
    public static String getDeviceIcon(Context mContext) {
        String deviceIconPrefId = Build.MODEL + "_icon";
        String deviceIcon = getSharedPreferencesString(mContext, deviceIconPrefId, "null");
        if ("null".equals(deviceIcon)) {
            setSharedPreferencesString(mContext, deviceIconPrefId, "https://txc.gtimg.com/static/v2/img/avatar/212.svg");
            return getSharedPreferencesString(mContext, deviceIconPrefId, "null");
        } else {
            return deviceIcon;
        }

    }

    /**
     * On the first call builds a name from Build.MODEL, an underscore and a random number from 0
     * to 99999, removes spaces and persists it. Example: model "Pixel 7" with draw 4821 gives
     * "Pixel7_4821". Later calls return the stored name.
     */
    public static String getDeviceName(Context mContext) {
        String deviceNamePrefId = Build.MODEL + "_name";
        String deviceName = getSharedPreferencesString(mContext, deviceNamePrefId, "null");
        if ("null".equals(deviceName)) {
            String base = Build.MODEL + "_" + new Random().nextInt(100000);
            base = base.replace(" ", "");
            setSharedPreferencesString(mContext, deviceNamePrefId, base);
            return getSharedPreferencesString(mContext, deviceNamePrefId, "null");
        } else {
            return deviceName;
        }
    }

    /**
     * Persists a 32-character uppercase hex id, made from a random UUID with its four dashes
     * removed, under Build.MODEL plus "_id", and returns that stored value on every later call.
     */
    public static String getDeviceId(Context mContext) {
        String deviceIdPrefId = Build.MODEL + "_id";
        String deviceId = getSharedPreferencesString(mContext, deviceIdPrefId, "null");
        if ("null".equals(deviceId)) {
            setSharedPreferencesString(mContext, deviceIdPrefId, UUID.randomUUID().toString().replaceAll("-", "").toUpperCase());
            return getSharedPreferencesString(mContext, deviceIdPrefId, "null");
        } else {
            return deviceId;
        }
    }

    /**
     * Appends value and a newline to the string already stored under key, starting from empty, so
     * repeated calls build a newline-separated list; commit writes synchronously and returns
     * whether the write succeeded.
     */
    public static boolean addSharedPreferencesString(Context mContext, String key, String value) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String s = getSharedPreferencesString(mContext, key, "");
        s += value + "\n";
        editor.putString(key, s);
        return editor.commit();
    }

    /**
     * Overwrites key with commit, which blocks until the write finishes and returns its success
     * flag.
     */
    public static boolean setSharedPreferencesString(Context mContext, String key, String value) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static String getSharedPreferencesString(Context mContext, String key, String defaultValue) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("data", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultValue);
    }

    public static void showToast(Context mActivity, String message) {
        ToastUtils.show(mActivity, message);
    }

    public static void showTopToast(Context mActivity, String message) {
        ToastUtils.showTop(mActivity, message);
    }

    public static void showSnack(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Shows a Material dialog with a fixed title and one confirm button that only dismisses it;
     * the returned dialog is already showing.
     */
    public static AlertDialog showDialog(Context mActivity, String message) {
        return new MaterialAlertDialogBuilder(mActivity)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确认", null).show();
    }

    public static AlertDialog showDialog(Context mActivity, String title, String message) {
        return new MaterialAlertDialogBuilder(mActivity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确认", null).show();
    }

    /**
     * Opens this app's system details page; FLAG_ACTIVITY_NEW_TASK lets it start from a
     * non-activity Context.
     */
    public static void toMyAppInfo(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * Hands url to one fixed activity of another package by explicit class name; if that package
     * is absent, the ActivityNotFoundException from startActivity reaches the caller.
     */
    public static void admDownload(Context context, String url) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.setClassName("com.dv.adm.pay", "com.dv.get.AEditor");
        context.startActivity(intent);
    }

    /**
     * Returns a mutable ARGB_8888 copy in which every pixel exactly equal to oldColor, alpha
     * included, becomes newColor; the input bitmap is not modified. Cost is one getPixel per
     * pixel, so a 1000x1000 image takes a million calls.
     */
    public static Bitmap replaceBitmapColor(Bitmap oldBitmap, int oldColor, int newColor) {
        Bitmap mBitmap = oldBitmap.copy(Bitmap.Config.ARGB_8888, true);
        int mBitmapWidth = mBitmap.getWidth();
        int mBitmapHeight = mBitmap.getHeight();
        // i walks rows and j columns, so getPixel and setPixel take (j, i) as (x, y).
        for (int i = 0; i < mBitmapHeight; i++) {
            for (int j = 0; j < mBitmapWidth; j++) {
                //获取像素点位置的颜色信息,可根据实际情况进行判断修改
                if (mBitmap.getPixel(j, i) == oldColor) {
                    mBitmap.setPixel(j, i, newColor);
                }
            }
        }
        return mBitmap;
    }

    /**
     * Brings up the home screen by starting the launcher intent; the calling activity is not
     * finished.
     */
    public static void backHome(Context context) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        context.startActivity(i);
    }

    /**
     * Starts su, writes exit to its shell and waits: exit code 0 means a root shell was granted
     * and gives true, while a missing binary or a denied request throws or returns non-zero and
     * gives false.
     */
    public static boolean isRoot() {
        try {
            Process process = Runtime.getRuntime().exec("su");
            OutputStream outs = process.getOutputStream();
            outs.write("exit\n".getBytes());
            outs.flush();
            int result = process.waitFor();
            if (result == 0) {
                Runtime.getRuntime().exec("su");
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Checks the permission for the calling process, or for this app itself when no IPC call is in
     * progress.
     */
    public static boolean isPermissionChecked(Context context, String permission) {
        return PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission(permission);
    }

    /**
     * Views link with any app that handles it; when startActivity throws, for example because no
     * app handles the link, a short toast is shown instead of the exception escaping.
     */
    public static void openLink(Context context, String link) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(link));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "无法打开指定地址!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Opens this app's store page through the market scheme; with no store app installed
     * startActivity throws and a toast is shown.
     */
    public static void toStore(Context context) {
        try {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "您的手机没有安装应用市场", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Like openLink but explicitly targets BrowserActivity so the link opens inside this app;
     * failures are also logged under DBTAG.
     */
    public static void openLinkWithBrowserActivity(Context context, String link) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setClass(context, BrowserActivity.class);
            intent.setData(Uri.parse(link));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "无法打开指定地址!", Toast.LENGTH_SHORT).show();
            Log.d("DBTAG", "openLinkWithBrowserActivity: " + e.getMessage());
        }

    }
}
