/*
 * Shows QR code dialogs built on the shared dialog_show_qr layout, with the bitmap rendered by
 * QRCodeUtils. Each helper inflates a fresh view, sets the bitmap and returns the dialog already
 * shown, so callers keep it only to dismiss or adjust it. The two simple variants differ only in
 * bitmap size, which defaults to 700 by 700. The share variant encodes qr but shares rawData, so
 * the scanned text and the shared text can differ.
 */
package com.belnevia.ChangeModel2.other;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.belnevia.ChangeModel2.R;
import com.belnevia.ChangeModel2.utils.ShareUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class QRCodeDialog {
    /**
     * 显示二维码对话框
     * @param context context
     * @param title 标题
     * @param qr 二维码内容
     * @return dialog
     */
    public static AlertDialog showSimpleQrCodeDialog(final Context context,String title, String qr) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_qr, null, false);
        ImageView imageView = view.findViewById(R.id.imageView);
        // createSimpleQrCodeBitmap returns null for empty content, and the image view is then left
        // without a bitmap.
        imageView.setImageBitmap(QRCodeUtils.createSimpleQrCodeBitmap(qr));
        return new MaterialAlertDialogBuilder(context)
                .setTitle(title).setView(view)
                .setPositiveButton("确认", null)
                .show();
    }
    /**
     * 显示二维码对话框
     * @param context context
     * @param title 标题
     * @param qr 二维码内容
     * @param sizeX x轴二维码大小
     * @param sizeY y轴二维码大小
     * @return dialog
     */
    public static AlertDialog showSimpleQrCodeDialog(final Context context,String title, String qr, int sizeX, int sizeY) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_qr, null, false);
        ImageView imageView = view.findViewById(R.id.imageView);
        // A zero or negative size also makes QRCodeUtils return null, which leaves the image
        // blank.
        imageView.setImageBitmap(QRCodeUtils.createSimpleQrCodeBitmap(qr, sizeX, sizeY));
        return new MaterialAlertDialogBuilder(context)
                .setTitle(title).setView(view)
                .setPositiveButton("确认", null)
                .show();
    }

    /**
     * 显示二维码对话框
     * @param context context
     * @param title 标题
     * @param qr 二维码内容
     * @return dialog
     */
    public static AlertDialog showShareQrCodeDialog(final Context context,String title, String qr, String rawData) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_qr, null, false);
        ImageView imageView = view.findViewById(R.id.imageView);
        imageView.setImageBitmap(QRCodeUtils.createSimpleQrCodeBitmap(qr));
        return new MaterialAlertDialogBuilder(context)
                .setTitle(title).setView(view)
                .setPositiveButton("分享文本", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ShareUtils.shareText(context, rawData);
                    }
                })
                .show();
    }
}
