package top.rentelio.libshare;

import android.app.Activity;
import android.os.Bundle;

/**
 * WeChat starts the app's wxapi.WXEntryActivity with its answer; the Intent goes to WXCore, which
 * completes the matching request. WXCore is set up here too, as the answer may find the app restarted.
 */
public class WXEntryActivityBase extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        WXCore.Init(this);
        WXCore.ParseIntent(getIntent());
        finish();
    }
}
