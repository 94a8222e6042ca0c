/*
 * Privacy policy page whose web view loads the URL from getCustomUrl.
 */
package com.rentelio.app;

import com.weldemex.kuozhi.ui.setting.PrivacyPolicyActivity;

public class CustomPrivacyActivity extends PrivacyPolicyActivity {

    @Override
    protected String initWebviewUrl() {
        return getCustomUrl();
    }
}
