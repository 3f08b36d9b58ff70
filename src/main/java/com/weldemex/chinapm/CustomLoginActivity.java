/*
 * Runs the base login screen, then calls setCustomInvisible once its creation has finished.
 */
package com.weldemex.chinapm;

import android.os.Bundle;

import com.weldemex.kuozhi.ui.user.login.LoginActivity;

public class CustomLoginActivity extends LoginActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCustomInvisible();
    }
}
