/*
 * Static entry point of the share library. Init must run first: it keeps the Activity used to
 * start the picker and read installed packages, and it initialises the WeChat, QQ and Weibo cores.
 * ShowShare opens ShareActivity, whose choice comes back into Share, which routes it by target to
 * the matching core.
 */
package top.rentelio.libshare;

import android.app.Activity;
import android.content.Intent;

import com.google.common.util.concurrent.SettableFuture;

import java.util.Map;

public class ShareUtils {

    static Activity appContext;

    public static void Init(Activity context) {

        appContext = context;

        WXCore.Init(context);
        QQCore.Init(context);
        WeiboCore.Init(context);


    }

    public static void ShowShare(ShareData data) {
        Intent intent = new Intent(appContext, ShareActivity.class);
        intent.putExtra("ShareData", data);
        appContext.startActivity(intent);
        // The picker slides up from the bottom; ShareActivity.finish plays the matching
        // slide-down.
        appContext.overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * Only WeChat login is routed; any other target throws with the target's name. The returned
     * future completes when WeChat's response reaches WXCore.
     */
    public static SettableFuture<Map<String, String>> Login(LoginData data) throws Exception {

        switch (data.target) {

            case Wechat:
                return WXCore.Login(data);
            default:
                throw new Exception("Unsupported login target: " + data.target.getName());
        }
    }

    public static void Share(ShareData data, Activity act) {
        // Failures from any core, including thumbnail I/O, are printed and swallowed, so the
        // caller never sees an error.
        try {

            switch (data.target) {

                case WeiChat:
                case WeiChatMoments:
                    WXCore.Share(data);
                    break;
                case QQ:
                case QZone:
                    QQCore.Share(data, act);
                    break;
                case Weibo:
                    WeiboCore.Share(data);
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    /**
     * A target matching none of the cases yields false.
     */
    public static boolean IsInstalled(ShareTarget target) {
        switch (target) {

            case WeiChat:
            case WeiChatMoments:
                return WXCore.IsInstalled();
            case QQ:
            case QZone:
                return QQCore.IsInstalled();
            case Weibo:
                return WeiboCore.IsInstalled();
        }
        return false;
    }
}
