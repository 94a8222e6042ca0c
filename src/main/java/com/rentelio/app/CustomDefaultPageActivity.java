/*
 * Extends the default page so that, until the user has accepted the policy and service terms, a
 * dialog asks for that acceptance first. The accepted flag is kept by the school service and is
 * checked on every onCreate.
 */
package com.rentelio.app;

import android.os.Bundle;

import com.weldemex.kuozhi.module.school.service.ISchoolService;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.ui.app.DefaultPageActivity;
import com.weldemex.kuozhi.ui.app.dialog.PolicyAndServiceDialog;

public class CustomDefaultPageActivity extends DefaultPageActivity {

    private final ISchoolService mSettingService = new SchoolServiceImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!mSettingService.isAgreeShowPolicy()) {
            showPolicyDialog();
        }
    }

    /**
     * Touching outside the dialog or pressing back cannot close it. Confirming stores the
     * agreement so later launches skip the dialog; cancelling closes this activity instead.
     */
    private void showPolicyDialog() {
        PolicyAndServiceDialog dialog = PolicyAndServiceDialog.newInstance();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setConfirmListener(fragment -> {
                    mSettingService.setAgreeShowPolicyValue(true);
                    fragment.dismiss();
                })
                .setCancelListener(fragment -> finish())
                .show(getSupportFragmentManager(), "showUpgrade");
    }
}
