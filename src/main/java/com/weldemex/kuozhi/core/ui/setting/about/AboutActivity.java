/*
 * Shows a one-screen about page: launch starts it from the application object, and onCreate fills
 * it with a single centered text view of the app name over the build's version name.
 */
package com.weldemex.kuozhi.core.ui.setting.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.chinapm.BuildConfig;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;

/**
 * About the app: its name and version.
 */
public class AboutActivity extends AppCompatActivity {

    public static void launch() {
        Intent intent = new Intent(WeldemexApp.app, AboutActivity.class);
        // The application is not an activity, so starting an activity from it needs the new-task
        // flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        WeldemexApp.app.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView about = new TextView(this);
        about.setGravity(Gravity.CENTER);
        about.setText(getString(R.string.app_name) + "\n" + BuildConfig.VERSION_NAME);
        setContentView(about);
    }
}
