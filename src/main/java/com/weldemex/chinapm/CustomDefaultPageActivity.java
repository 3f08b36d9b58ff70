/*
 * Shows the default page and, until the user has accepted the policy, a policy-and-service dialog
 * on top of it. Confirming stores the acceptance so the dialog is not shown on later visits;
 * cancelling finishes the activity.
 */
package com.weldemex.chinapm;

import android.os.Bundle;

import com.weldemex.kuozhi.clean.module.main.DefaultPageActivity;
import com.weldemex.kuozhi.module.school.service.ISchoolService;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.ui.app.dialog.PolicyAndServiceDialog;

public class CustomDefaultPageActivity extends DefaultPageActivity {

    private ISchoolService mSettingService = new SchoolServiceImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!mSettingService.isAgreeShowPolicy()) {
            showPolicyDialog();
        }
    }

    private void showPolicyDialog() {
        PolicyAndServiceDialog policyDialog = PolicyAndServiceDialog.newInstance();
        // Both settings block dismissal by touching outside or pressing back, so the user must
        // confirm or cancel.
        policyDialog.setCanceledOnTouchOutside(false);
        policyDialog.setCancelable(false);
        policyDialog.setConfirmListener(dialog -> {
            // 同意后记录，下次进入首页时不再显示
            mSettingService.setAgreeShowPolicyValue(true);
            dialog.dismiss();
        })
                .setCancelListener(dialog -> finish())
                .show(getSupportFragmentManager(), "showUpgrade");

    }
}
