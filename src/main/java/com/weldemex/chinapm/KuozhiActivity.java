/*
 * Start screen that, once created, requests a token for the app's current host. When the response
 * carries a non-empty token, it saves that token for later API calls. A null response or an empty
 * token leaves any saved token unchanged. Its start animation step goes straight to the splash.
 */
package com.weldemex.chinapm;

import android.os.Bundle;
import android.text.TextUtils;

import com.weldemex.kuozhi.bean.school.SchoolToken;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.app.start.StartActivity;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;

public class KuozhiActivity extends StartActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindApiToken();
    }

    private void bindApiToken() {
        new SchoolServiceImpl().getSchoolToken(WeldemexApp.app.host).subscribe(new SimpleSubscriber<SchoolToken>() {
            @Override
            public void onNext(SchoolToken schoolToken) {
                if (schoolToken != null && !TextUtils.isEmpty(schoolToken.token)) {
                    ApiTokenUtils
                            .saveApiToken(KuozhiActivity.this, schoolToken.token);
                }
            }
        });
    }

    @Override
    protected void startAnim() {
        // Replaces the base animation with an immediate start of the splash.
        startSplash();
    }
}
