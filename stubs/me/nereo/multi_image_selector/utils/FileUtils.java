// Stand-in for MultiImageSelector's FileUtils (the library is not served by Maven Central).
package me.nereo.multi_image_selector.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    /**
     * 在外部缓存目录新建一个空的 jpg，供相机写入
     */
    public static File createTmpFile(Context context) throws IOException {
        return File.createTempFile("multi_image_", ".jpg", context.getExternalCacheDir());
    }
}
