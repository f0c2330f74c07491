/*
 * Wraps one content Uri and a Context so the Uri's data can be copied to a file, read as text or a
 * Bitmap, written as text, or named, all through the ContentResolver. Each method opens its own
 * stream or descriptor on the stored Uri, uses it and closes it, so the calls share only the two
 * fields and can run in any order. Most methods signal failure by returning false, null or partial
 * text, while getBitmap throws IOException instead.
 */
package com.belnevia.ChangeModel2.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.documentfile.provider.DocumentFile;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class UriUtils {
    Context context;
    Uri uri;//文件路径需保存的

    public UriUtils(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }


    /**
     * Copies the Uri's bytes into destinationFile in 1024-byte chunks, truncating any existing
     * file; any exception, including a null descriptor from the resolver, makes it return false.
     */
    public boolean copyFile(File destinationFile) {

        try {
            InputStream inputStream = context.getContentResolver().openAssetFileDescriptor(uri, "r").createInputStream();
            OutputStream outputStream = new FileOutputStream(destinationFile);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }

            inputStream.close();
            outputStream.close();

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Uses DocumentFile's display name for a single-document Uri, so the result can be null when
     * either field is null or the provider reports no name.
     */
    public String getFileName() {
        if (context != null && uri != null) {
            DocumentFile singleDocumentFile = DocumentFile.fromSingleUri(context, uri);
            if (singleDocumentFile == null)
                return null;
            else{
                return singleDocumentFile.getName();
            }
        }else return null;
    }


    /**
     * Mode "wt" truncates before writing, so the text replaces the old content; false only for a
     * null uri or an IOException while opening or writing, and a failed close still returns true.
     */
    public boolean writeText(String text) {
        if (uri != null) {
            OutputStream outFile = null;
            try {
                outFile = context.getContentResolver().openOutputStream(uri, "wt");
                outFile.write(text.getBytes("UTF-8"));
            } catch (IOException ignored) {
                return false;
            } finally {
                if (outFile != null)
                    try {
                        outFile.close();
                    } catch (IOException e) {
                        e.fillInStackTrace();
                    }
            }
            return true;
        }
        return false;
    }

/**
 * Same as the UTF-8 overload with a caller-chosen charset; an unknown charset name throws
 * UnsupportedEncodingException, an IOException, so it returns false.
 */
public boolean writeText(String text, String charsets) {
        if (uri != null) {
            OutputStream outFile = null;
            try {
                outFile = context.getContentResolver().openOutputStream(uri, "wt");
                outFile.write(text.getBytes(charsets));
            } catch (IOException ignored) {
                return false;
            } finally {
                if (outFile != null)
                    try {
                        outFile.close();
                    } catch (IOException e) {
                        e.fillInStackTrace();
                    }
            }
            return true;
        }
        return false;
    }

    @Deprecated
    public String readFileText() {
        if (uri != null) {
            InputStream inFile = null;
            try {
                inFile = context.getContentResolver().openInputStream(uri);
                // The buffer is sized from available() and filled by one read call, then decoded
                // as UTF-8; any IOException falls through to the null return.
                byte[] buffer = new byte[inFile.available()];
                inFile.read(buffer);
                return new String(buffer, "UTF-8");
            } catch (IOException e) {
            } finally {
                if (inFile != null)
                    try {
                        inFile.close();
                    } catch (IOException e) {
                        e.fillInStackTrace();
                    }
            }
        }
        return null;
    }

    /**
     * readLine strips line terminators and no separator is appended, so content "a\nb" comes back
     * as "ab"; bytes are decoded with the platform default charset, and after an IOException
     * whatever was read so far, possibly "", is returned.
     */
    public String readText() {
        StringBuilder content = new StringBuilder();
        InputStream ins = null;
        try {
            ins = context.getContentResolver().openInputStream(uri);
            // BufferedReader 用于读取文件
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(ins))) {
                String line;

                // 使用 while 循环逐行读取文件，直到文件末尾
                while ((line = reader.readLine()) != null) {
                    // 将每行读取的文本添加到 StringBuilder
                    content.append(line);
                }
            }
        } catch (IOException e) {
            // 捕获并打印 IOException 异常
            e.printStackTrace();
        } finally {
            try{
            if(ins!=null)ins.close();}catch (IOException e){
                e.printStackTrace();
            }
        }

        // 返回读取的文本内容
        return content.toString();
    }


    /**
     * Decodes straight from the file descriptor and closes it afterwards; BitmapFactory returns
     * null when the data is not a decodable image, and open failures propagate as IOException.
     */
    public Bitmap getBitmap() throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
        Bitmap bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
        parcelFileDescriptor.close();
        return bitmap;
    }

    /**
     * Writes through a raw descriptor opened in truncate mode "wt", encoding with the platform
     * default charset rather than an explicit one.
     */
    public boolean rewriteText(String s) {
        try {
            ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "wt");
            FileOutputStream fos = new FileOutputStream(pfd.getFileDescriptor());
            fos.write(s.getBytes());
            fos.close();
            pfd.close();
        } catch (IOException e) {
            return false;
        }
        return true;
    }


}
