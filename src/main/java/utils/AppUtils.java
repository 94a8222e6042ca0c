package utils;

import android.content.Context;

public final class AppUtils {

    /**
     * 读应用 BuildConfig 里的字段，没有这个类或字段时返回 null
     */
    public static Object getBuildConfigValue(Context context, String fieldName) {
        try {
            return Class.forName(context.getPackageName() + ".BuildConfig").getField(fieldName).get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
