package utils;

import com.blankj.utilcode.util.BarUtils;

public final class DeviceUtils {

    public static int getStatusBarHeight() {
        return BarUtils.getStatusBarHeight();
    }
}
