package com.weldemex.kuozhi.core.util.http;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;

/**
 * The message for an error code of the app (8: no network).
 */
public class ErrorHelper {

    public static String getMessage(int code) {
        return WeldemexApp.app.getString(code == 8 ? R.string.network_error : R.string.access_denied);
    }
}
