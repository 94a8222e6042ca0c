// Stand-in for the Weibo share bridge (the Weibo SDK is not served by Maven Central and Weibo can't run here): records each share
package top.rentelio.libshare;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class WeiboCore {

    /** The shares handed to Weibo, oldest first. */
    public static final List<ShareData> shared = new ArrayList<>();

    private static Activity context;

    public static void Init(Activity act) {
        context = act;
    }

    public static void Share(ShareData data) {
        shared.add(data);
    }

    /** Weibo counts as installed when the package manager knows com.sina.weibo. */
    public static boolean IsInstalled() {
        try {
            context.getPackageManager().getPackageInfo("com.sina.weibo", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void OnActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
