package com.belnevia.ChangeModel2.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

public class ShareUtils {

    /**
     * 分享单张图片
     *
     * @param context
     * @param bmp
     */
    public static void shareSingleImage(Context context, final Bitmap bmp) {

        // The cache path is fixed, so each share overwrites the previous image.
        File imageFile = new File(context.getExternalCacheDir() + "/tmpImage/tmpImage.jpg");

        // Nothing is launched unless FileUtils.saveBitmap reports success.
        if (FileUtils.saveBitmap(bmp, imageFile.getAbsolutePath())) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", imageFile));
            shareIntent.setType("image/*");
            context.startActivity(Intent.createChooser(shareIntent, "分享到"));
        } else {
            System.out.println("保存失败了,不能分享这张图了");
        }
    }

    /**
     * 分享文件
     *
     * @param file
     */
    public static void shareFile(Context context, File file, String fileType) {
        // A null or missing file stops here with a Toast, before getUriForFile is reached.
        if (file == null || !file.exists()) {
            Toast.makeText(context, "分享文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //一定要写声明,写provider.xml中的uri-permissions属性
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        intent.setType(fileType);
        // setFlags replaces every earlier flag, including the read grant set above, so the next
        // line adds it back; FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the chooser.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享文件"));

    }


    /**
     * 分享多个文件
     *
     * @param mimeType
     * @param files
     */
    public static void shareMultipleFile(Context context, String mimeType, ArrayList<File> files) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //一定要写声明,写provider.xml中的uri-permissions属性
                uris.add(FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file));
            } else {
                uris.add(Uri.fromFile(file));
            }
        }
        // The action follows the Uri count: three files give ACTION_SEND_MULTIPLE with the whole
        // list, and one gives ACTION_SEND with a single Uri; an empty list reaches uris.get(0) and
        // throws IndexOutOfBoundsException.
        boolean isMultiple = uris.size() > 1;

        String action = isMultiple ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND;
        Intent intent = new Intent(action);
        intent.setType(mimeType);

        if (isMultiple) {
            intent.putParcelableArrayListExtra(
                    Intent.EXTRA_STREAM, uris);
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        context.startActivity(Intent.createChooser(intent, "分享文件"));

    }


    /**
     * Uri分享文件
     *
     * @param resultUri
     * @param mimeType
     */
    public static void shareFile(Context context, Uri resultUri, String mimeType) {

        // The Uri is sent as given with no read grant, so the receiver must already be able to
        // open it; any exception is shown in a Toast with its text.
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, resultUri);
            shareIntent.setType(mimeType);
            context.startActivity(Intent.createChooser(shareIntent, "分享到"));
        } catch (Exception e) {
            Toast.makeText(context, "调用分享组件失败!" + e, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 分享文本
     *
     * @param text
     */
    public static void shareText(Context context, String text) {
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(shareIntent, "分享文本"));
        } catch (Exception e) {
            Log.d("DBTAG", "shareText: "+e);
            Toast.makeText(context, "调用分享组件失败!" + e, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 分享来自CoolApk
     *
     * @param context
     */
    public static void shareFromCoolApk(Context context, int AppNameResId) {
        // Shares one recommendation line built from the app name, resolved from AppNameResId, and
        // a store link ending in the package name.
        shareText(context, "推荐应用 【"+context.getResources().getString(AppNameResId)+"】： https://www.coolapk.com/apk/" + context.getPackageName() + "  分享自【"+context.getResources().getString(AppNameResId)+" App】");
    }

    /**
     * 邮件
     *
     * @param context
     * @param email
     * @param subject
     * @param content
     */
    public static void sendEmail(final Context context,final String email,final String subject, final String content){
        try {
            // ACTION_SENDTO with a mailto: Uri offers only email apps and pre-fills recipient,
            // subject and body.
            Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
            mailIntent.setData(Uri.parse("mailto:" + email));
            mailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            mailIntent.putExtra(Intent.EXTRA_TEXT, content);
            context.startActivity(mailIntent);
        }catch (Exception e){

            // If starting the mail app throws, for example ActivityNotFoundException when none is
            // installed, only the address is copied to the clipboard; subject and content are
            // dropped.
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("BELNEVIA", email);// 将email粘贴板上
            cm.setPrimaryClip(mClipData);
            BelneviaUtils.showToast(context,"已复制邮箱到剪切板");

        }

    }


}
