package com.weldemex.kuozhi.core.bean.user.infocollect;

/**
 * Filled by Gson from the server's JSON; no field is read by the code in the build. Action names
 * the moment at which the school collects the user's information.
 */
public class UserInfoCollectEventRes {

    public enum Action {
    }
}
