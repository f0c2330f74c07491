/*
 * Extracts a zip archive into a folder and builds a zip archive from a folder's contents.
 * Extraction streams each entry straight from the ZipInputStream to its target file and skips
 * entries whose canonical path would land outside the output folder. Zipping lists the folder's
 * direct children, and zipFile recurses through subfolders, building each entry name from the
 * parent path so the archive holds the folder's contents at its root.
 */
package com.belnevia.ChangeModel2.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    private static final int BUFF_SIZE = 1024 * 1024;

    public static void UnZipFolder(String zipFileString, String outPathString) throws Exception {
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
        ZipEntry zipEntry;
        String szName = "";
        // The trailing separator makes the prefix check strict: with output "/x/out", a target
        // "/x/outer/f" would pass a bare startsWith("/x/out") but fails against "/x/out/".
        String outCanonicalPath = new File(outPathString).getCanonicalPath() + File.separator;

        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();
            // 跳过解压后会落在目标文件夹之外的条目
            if (!new File(outPathString + File.separator + szName).getCanonicalPath().startsWith(outCanonicalPath)) {
                continue;
            }
            if (zipEntry.isDirectory()) {
                //获取部件的文件夹名
                szName = szName.substring(0, szName.length() - 1);
                File folder = new File(outPathString + File.separator + szName);
                folder.mkdirs();
            } else {
                File file = new File(outPathString + File.separator + szName);
                if (!file.exists()) {
                    // Parent folders are created first because entries for files can arrive
                    // without separate directory entries.
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                // 获取文件的输出流
                FileOutputStream out = new FileOutputStream(file);
                int len;
                byte[] buffer = new byte[1024];
                // 读取（字节）字节到缓冲区
                while ((len = inZip.read(buffer)) != -1) {
                    // 从缓冲区（0）位置写入（字节）字节
                    out.write(buffer, 0, len);
                    out.flush();
                }
                out.close();
            }
        }
        inZip.close();
    }

    public static void ZipFolder(String folderToZip, String zipFilePath) throws IOException {
        File fileToZip = new File(folderToZip);
        // If folderToZip is not a listable directory, listFiles returns null and Arrays.asList
        // throws NullPointerException before any zip file is created.
        Collection<File> fileNames = Arrays.asList(fileToZip.listFiles());
        File zipFile = new File(zipFilePath);
        zipFiles(fileNames, zipFile);
    }

    /**
     * 将多个文件压缩到一个zip文件中
     *
     * @param zipFiles 被压缩的文件
     * @param zipFile  压缩后的zip文件
     */
    private static void zipFiles(Collection<File> zipFiles, File zipFile) throws IOException {
        ZipOutputStream zipout = new ZipOutputStream(new BufferedOutputStream(
                new FileOutputStream(zipFile), BUFF_SIZE));
        for (File fileToZip : zipFiles) {
            zipFile(fileToZip, zipout, "");
        }
        zipout.close();
    }

    /**
     * 将文件或文件夹写入zip压缩流
     *
     * @param fileToZip 被压缩的文件或文件夹
     * @param zos       zip压缩流
     * @param basePath  在压缩包内的父路径
     */
    private static void zipFile(File fileToZip, ZipOutputStream zos, String basePath) throws IOException {
        // 计算此文件在压缩包内的路径
        String entryName = basePath + (basePath.trim().length() == 0 ? "" : File.separator) + fileToZip.getName();
        if (!fileToZip.isDirectory()) {
            byte[] bytes = new byte[BUFF_SIZE];
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(fileToZip), BUFF_SIZE);
            // 新建一个zip条目
            ZipEntry zipEntry = new ZipEntry(entryName);
            // 将zip条目传入ZipOutputStream压缩流，准备进行压缩
            zos.putNextEntry(zipEntry);
            // 使用循环读入要压缩的文件流
            int read = 0;
            // 每次读取到read中
            while ((read = bis.read(bytes)) != -1) {
                // 将数据写入zip压缩包
                zos.write(bytes, 0, read);
            }
            bis.close();
            zos.flush();
            zos.closeEntry();
        } else {
            // 如果压缩压缩的是个文件夹，则递归获取该文件夹下的所有文件进行压缩
            File[] files = fileToZip.listFiles();
            for (File file : files) {
                // Passing entryName as the new basePath nests children under their folder's path;
                // an empty folder adds no entry at all.
                zipFile(file, zos, entryName);
            }
        }
    }

}
