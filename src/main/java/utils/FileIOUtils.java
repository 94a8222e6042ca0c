package utils;

import java.io.InputStream;

public final class FileIOUtils {

    /**
     * 按 UTF-8 读出整个流
     */
    public static String readFile(InputStream inputStream) {
        return com.blankj.utilcode.util.ConvertUtils.inputStream2String(inputStream, "UTF-8");
    }
}
