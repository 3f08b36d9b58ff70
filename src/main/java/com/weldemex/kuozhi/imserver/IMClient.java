package com.weldemex.kuozhi.imserver;

import com.weldemex.kuozhi.core.module.user.dao.helper.UserHelper;

/**
 * The app's client of the IM server; its client id is the logged-in user's id.
 */
public class IMClient {

    private static final IMClient CLIENT = new IMClient();

    public static IMClient getClient() {
        return CLIENT;
    }

    public int getClientId() {
        return UserHelper.getUserId();
    }
}
