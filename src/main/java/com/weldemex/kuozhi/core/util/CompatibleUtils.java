package com.weldemex.kuozhi.core.util;

import com.weldemex.chinapm.R;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;

/**
 * Which of the school's API versions the app may use: a call that came with a version is used
 * only when the school's API (the school_version setting) is at least that version.
 */
public class CompatibleUtils {

    public static boolean isSupportVersion(int version) {
        return WeldemexApp.app.getResources().getInteger(R.integer.school_version) >= version;
    }
}
