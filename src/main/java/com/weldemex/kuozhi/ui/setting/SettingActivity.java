/*
 * Builds the settings screen from its layout. The privacy-policy entry starts an activity found by
 * class name in the app's own package, and the logout button shows only while UserHelper reports a
 * login. Logout asks the user service to end the session, then drops the token and closes the
 * screen. setScanVisible lets a subclass show or hide the scan entry.
 */
package com.weldemex.kuozhi.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.core.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.core.module.user.service.IUserService;
import com.weldemex.kuozhi.core.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;

/**
 * The settings: scan, the privacy policy and, while someone is logged in, logout.
 */
public class SettingActivity extends AppCompatActivity {

    private final IUserService mUserService = new UserServiceImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The target is a string, the package name plus ".CustomPrivacyActivity", so the click
        // works only in a build whose package holds that class.
        findViewById(R.id.tv_privacy_policy).setOnClickListener(v -> startActivity(new Intent().setClassName(this,
                getPackageName() + ".CustomPrivacyActivity")));
        View logout = findViewById(R.id.btn_logout);
        // This is decided once, in onCreate, so a login or logout made while this screen stays
        // open does not change it.
        logout.setVisibility(UserHelper.isLogin() ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(v -> logout());
    }

    protected void setScanVisible(boolean visible) {
        findViewById(R.id.tv_scan).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void logout() {
        mUserService.logout().subscribe(new SimpleSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean success) {
            }

            @Override
            public void onFinish() {
                // The token is dropped here even where the server could not be told.
                mUserService.removeToken(SettingActivity.this);
                finish();
            }
        });
    }
}
