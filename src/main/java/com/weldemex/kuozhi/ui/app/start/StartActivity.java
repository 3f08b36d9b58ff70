/*
 * onCreate first checks for a notification target; when there is one, it opens that screen and
 * skips the rest. Otherwise it sends the install registration unless MMKV records that one
 * succeeded, then calls startAnim. Subclasses can override startAnim to play their own animation
 * before calling startSplash.
 */
package com.weldemex.kuozhi.ui.app.start;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mmkv.MMKV;
import com.weldemex.chinapm.BuildConfig;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;
import com.weldemex.kuozhi.module.app.service.AppServiceImpl;
import com.weldemex.kuozhi.ui.app.Const;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The first screen: on the first start registers the install with the vendor's statistics, then
 * runs its start animation, which by default goes on to the splash.
 */
public class StartActivity extends AppCompatActivity {

    private static final String INSTALL_REGISTERED = "install_registered";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A tapped notification starts the app with the screen it leads to.
        Serializable target = getIntent().getSerializableExtra(Const.INTENT_TARGET);
        // A missing extra also fails this test, since null is no instance of Class.
        if (target instanceof Class) {
            startActivity(new Intent(this, (Class<?>) target));
            finish();
            return;
        }
        // Only a true response sets the flag, so a failed or false registration is tried again on
        // the next start.
        if (!MMKV.defaultMMKV().decodeBool(INSTALL_REGISTERED, false)) {
            registerInstalled();
        }
        startAnim();
    }

    private void registerInstalled() {
        Map<String, String> registInfo = new HashMap<>();
        registInfo.put("uuid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        registInfo.put("code", BuildConfig.UPDATE_CODE);
        registInfo.put("version", BuildConfig.VERSION_NAME);
        registInfo.put("os", "Android");
        registInfo.put("os_version", Build.VERSION.RELEASE);
        registInfo.put("school_url", WeldemexApp.app.host);
        // Nothing waits for this result: startAnim runs straight after, and the answer is only
        // recorded in onNext.
        new AppServiceImpl().mobileRegisterInstalled(registInfo).subscribe(new SimpleSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean registered) {
                MMKV.defaultMMKV().encode(INSTALL_REGISTERED, Boolean.TRUE.equals(registered));
            }
        });
    }

    protected void startAnim() {
        startSplash();
    }

    /**
     * Opens the app's own splash screen, named &lt;package&gt;.CustomSplashActivity.
     */
    protected void startSplash() {
        Intent intent = new Intent();
        intent.setClassName(this, getPackageName() + ".CustomSplashActivity");
        startActivity(intent);
        // finish keeps Back from returning to this screen.
        finish();
    }
}
