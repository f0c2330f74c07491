/*
 * Renders QR codes as bitmaps with ZXing and reads scanner results from an intent.
 * createQRCodeBitmap turns its optional string hints into an encode-hint table and asks
 * QRCodeWriter for a bit matrix at the requested pixel size. It then paints each set cell in the
 * dot color and each clear cell in the background color, in an ARGB_8888 bitmap. It returns null
 * instead of throwing for empty content, a non-positive size or a WriterException, so every caller
 * must handle a null bitmap. The simple overloads fix UTF-8, correction level H and a one-module
 * margin, in black on white.
 */
package com.belnevia.ChangeModel2.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRCodeUtils {
    public static String getQrCodeScannerResult(Intent intent) {
        // Returns null when the intent carries no qrContent extra.
        return intent.getStringExtra("qrContent");
    }

    /**
     * 生成二维码位图
     *
     * @param content    二维码内容
     * @param sizeX_PX   宽度
     * @param sizeY_PX   高度
     * @param characterSet 编码方式
     * @param correction 二维码真实性较正
     * @param margin     边缘空白区域
     * @param color_dot  点颜色
     * @param color_bg   背景色
     * @return 位图
     */
    public static Bitmap createQRCodeBitmap(String content, int sizeX_PX, int sizeY_PX,
                                            String characterSet, String correction, String margin,
                                            int color_dot, int color_bg) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        if (sizeX_PX <= 0 || sizeY_PX <= 0)
            return null;
        try {
            Hashtable<EncodeHintType, String> qrParam = new Hashtable<EncodeHintType, String>();
            // A hint is added only when its string is non-empty, so null or an empty value leaves
            // ZXing's default for that setting.
            if (!TextUtils.isEmpty(characterSet))
                qrParam.put(EncodeHintType.CHARACTER_SET, characterSet);
            if (!TextUtils.isEmpty(correction))
                qrParam.put(EncodeHintType.ERROR_CORRECTION, correction);
            if (!TextUtils.isEmpty(margin))
                qrParam.put(EncodeHintType.MARGIN, margin);

            // BitMatrix对象是用1bit来存储信息，就得到1个二维的布尔值数组
            QRCodeWriter writer = new QRCodeWriter();
            // The writer scales the code to at least the requested size, so every get(x, y) in the
            // loop below stays within the matrix.
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, sizeX_PX, sizeY_PX, qrParam);

            // Row-major pixel buffer where the index is y times the width plus x. In a 700-wide
            // bitmap, the point x=3, y=2 lands at index 1403.
            int[] pixels = new int[sizeX_PX * sizeY_PX];
            for (int y = 0; y < sizeY_PX; y++) {
                for (int x = 0; x < sizeX_PX; x++) {
                    // 设定颜色
                    if (matrix.get(x, y)) {
                        pixels[y * sizeX_PX + x] = color_dot;
                    } else {
                        pixels[y * sizeX_PX + x] = color_bg;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(sizeX_PX, sizeY_PX, Bitmap.Config.ARGB_8888);
            // The stride equals the width because the rows are packed with no padding between
            // them.
            bitmap.setPixels(pixels, 0, sizeX_PX, 0, 0, sizeX_PX, sizeY_PX);
            return bitmap;
        } catch (WriterException e) {
            // Encoding failures are turned into null, the same result as the input checks above.
            return null;
        }
    }

    /**
     * 创建简单的二维码位图
     *
     * @param content 二维码内容
     * @return 二维码位图
     */
    public static Bitmap createSimpleQrCodeBitmap(String content) {
        //精细度：700
        return createQRCodeBitmap(content,
                700,
                700,
                "UTF-8",
                "H",
                "1",
                Color.BLACK,
                Color.WHITE);
    }
    /**
     * Same settings as the 700-pixel version, but with the caller's width and height; a size of 0
     * or less returns null.
     */
    public static Bitmap createSimpleQrCodeBitmap(String content,int x,int y) {
        //精细度：700
        return createQRCodeBitmap(content,
                x,
                y,
                "UTF-8",
                "H",
                "1",
                Color.BLACK,
                Color.WHITE);
    }
}
