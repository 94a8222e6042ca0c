// Stand-in for the QQ SDK's Tencent (the QQ SDK is not served by Maven Central and QQ can't run here): records each share
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class Tencent {

    /** The share requests handed to QQ, oldest first. */
    public static final List<Bundle> shared = new ArrayList<>();

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        shared.add(params);
    }
}
