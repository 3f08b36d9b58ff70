package com.weldemex.kuozhi.ui.app.start;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The first screen: runs its start animation, which by default goes on to the splash.
 */
public class StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startAnim();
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
        finish();
    }
}
