/*
 * Small helpers for parsing integers, coloring a text suffix, turning picked-image uris into file
 * paths and writing size-limited JPEG files.
 */
package com.weldemex.kuozhi.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import utils.Utils;

public class AppUtil {

    /**
     * 不是整数时返回 0
     */
    public static int parseInt(String value) {
        // Null, "12a" or blank input gives 0, as do values outside int range; " 42 " is trimmed
        // and gives 42.
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * text 后接 colorText，colorText 用 colorRes 的颜色
     */
    public static CharSequence getColorTextAfter(String text, String colorText, int colorRes) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text).append(colorText);
        // The span runs from the end of text to the end of the builder, so only colorText is
        // colored; colorRes is a color resource resolved with the application context.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(Utils.getApp(), colorRes)),
                text.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 选图返回的 uri 对应的文件路径：file 直接取路径，content 查媒体库，查不到返回 null
     */
    public static String getPath(Context context, Uri uri) {
        // Other schemes read the first row of the DATA column; a null cursor or an empty result
        // gives null, and try-with-resources closes the cursor.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }

    /**
     * 按 JPEG 压缩到不超过 maxKB（质量最低降到 10）后写入 path
     */
    public static void saveCompress(Bitmap bitmap, String path, long maxKB) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Each pass lowers quality by 10 and recompresses from the bitmap; sizes are compared in
        // whole kilobytes, so 1535 bytes counts as 1 KB. At quality 10 the loop stops even when
        // the output is still over maxKB.
        while (out.size() / 1024 > maxKB && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // Write errors are caught and printed, so the method returns normally whether or not the
        // file was written.
        try (FileOutputStream file = new FileOutputStream(path)) {
            out.writeTo(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
