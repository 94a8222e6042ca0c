package utils;

import android.app.Application;

public final class Utils {

    public static Application getApp() {
        return com.blankj.utilcode.util.Utils.getApp();
    }
}
