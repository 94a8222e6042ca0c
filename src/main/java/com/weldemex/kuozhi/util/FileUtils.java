/*
 * File helpers for a null-tolerant length, a single-path delete, and passing files to other apps
 * through the app's FileProvider authority, either to the system package installer or as a content
 * URI.
 */
package com.weldemex.kuozhi.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.weldemex.kuozhi.ui.app.WeldemexApp;

import java.io.File;

import utils.Utils;

/**
 * 文件长度、删除和安装包安装
 */
public class FileUtils {

    /**
     * 文件不存在时是 0
     */
    public static long getFileLength(File file) {
        // File.length() also gives 0 for a path that does not exist, so null and missing files
        // look the same to callers.
        return file == null ? 0 : file.length();
    }

    public static boolean deleteFile(String path) {
        // Returns false when nothing was deleted, such as for a missing path or a non-empty
        // directory.
        return new File(path).delete();
    }

    /**
     * 交给系统安装器安装
     */
    public static void installApk(File file) {
        // Starts from the application context, which is why the intent carries
        // FLAG_ACTIVITY_NEW_TASK.
        WeldemexApp.app.startActivity(getInstallApkIntent(file));
    }

    public static Intent getInstallApkIntent(File file) {
        Context context = WeldemexApp.app;
        // The read grant lets the installer open the content URI, and getUriForFile throws if the
        // file lies outside the paths the provider declares.
        return new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file),
                        "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /**
     * 交给别的应用（如相机）的文件地址：应用清单里 FileProvider（包名.fileprovider）给出的 content:// 地址
     */
    public static Uri getUriFromFile(File file) {
        Context context = Utils.getApp();
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
