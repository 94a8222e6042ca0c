/*
 * Settings screen that hides the scan entry with setScanVisible(false) after the base onCreate has
 * built the view.
 */
package com.rentelio.app;

import android.os.Bundle;

import com.weldemex.kuozhi.ui.setting.SettingActivity;

public class CustomSettingActivity extends SettingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScanVisible(false);
    }
}
