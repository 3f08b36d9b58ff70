/*
 * Runs the base settings screen, then calls setScanVisible(false) once its creation has finished.
 */
package com.weldemex.chinapm;

import android.os.Bundle;

import com.weldemex.kuozhi.ui.setting.SettingActivity;

public class CustomSettingActivity extends SettingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScanVisible(false);
    }
}
