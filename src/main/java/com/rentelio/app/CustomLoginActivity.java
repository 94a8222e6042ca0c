/*
 * Login screen that calls setCustomInvisible after the base onCreate has built the inherited
 * layout.
 */
package com.rentelio.app;

import android.os.Bundle;

import com.weldemex.kuozhi.ui.user.login.LoginActivity;

public class CustomLoginActivity extends LoginActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomInvisible();
    }
}
