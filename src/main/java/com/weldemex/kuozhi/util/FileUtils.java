package com.weldemex.kuozhi.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import utils.Utils;

public class FileUtils {

    /**
     * 交给别的应用（如相机）的文件地址：应用清单里 FileProvider（包名.fileprovider）给出的 content:// 地址
     */
    public static Uri getUriFromFile(File file) {
        Context context = Utils.getApp();
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
