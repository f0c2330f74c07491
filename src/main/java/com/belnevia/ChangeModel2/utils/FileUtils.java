/*
 * Writes a bitmap to a path as JPEG at quality 100, creating any missing parent folders first. It
 * returns false instead of throwing when a folder can't be made, the file can't be opened or
 * written, or compress reports failure.
 */
package com.belnevia.ChangeModel2.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * 保存位图到指定路径, 必要时创建上级文件夹
     *
     * @return 是否保存成功
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) return false;
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
