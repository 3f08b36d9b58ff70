/*
 * Privacy policy screen whose web view loads the URL returned by getCustomUrl.
 */
package com.weldemex.chinapm;

import com.weldemex.kuozhi.ui.setting.PrivacyPolicyActivity;

public class CustomPrivacyActivity extends PrivacyPolicyActivity {

    @Override
    protected String initWebviewUrl() {
        return getCustomUrl();
    }
}
