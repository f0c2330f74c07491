/*
 * Generates a four-character captcha image and keeps its answer. createBitmap picks random
 * characters from CHARS and stores them lower-cased in code. It then draws each character in a
 * random dark colour on a 300x100 white bitmap and overlays lineNumber random lines. getCode
 * returns the answer for the latest bitmap and is null before the first call; setLineNumber
 * affects only bitmaps made afterwards.
 */
package com.belnevia.ChangeModel2.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图形验证码: 随机的字母和数字, 可加干扰线
 */
public class VerificationCode {
    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final int CODE_LENGTH = 4;
    private static final int WIDTH = 300;
    private static final int HEIGHT = 100;

    private final Random random = new Random();
    private int lineNumber = 3;
    private String code;

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public Bitmap createBitmap() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            text.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        // The drawn text keeps its case but the stored answer is lower-cased, so a checker
        // comparing against getCode must ignore case; the dialog test types the code in upper case
        // and expects it to pass.
        code = text.toString().toLowerCase();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        paint.setStrokeWidth(3);
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomColor());
            // x starts at 20 and steps by i*(300-40)/4 in integer math, giving x = 20, 85, 150 and
            // 215; the baseline sits at 70 px of the 100 px height.
            canvas.drawText(String.valueOf(text.charAt(i)), 20 + i * (WIDTH - 40) / CODE_LENGTH, HEIGHT * 0.7f, paint);
        }
        for (int i = 0; i < lineNumber; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Each channel is 0 to 159, which keeps every colour dark against the white background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
