/*
 * Maps the preference interface onto ApiTokenUtils. Saving a login writes the user token and then
 * the user; removing it blanks the token and drops the user.
 */
package com.weldemex.kuozhi.core.module.user.dao.file;

import android.content.Context;

import com.weldemex.kuozhi.core.bean.user.User;
import com.weldemex.kuozhi.core.bean.user.UserResult;
import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;

/**
 * Keeps the login through ApiTokenUtils: while kept, the user's token is the token that requests carry.
 */
public class UserSharedPrefImpl implements IUserSharedPref {

    @Override
    public void saveToken(Context context, UserResult result) {
        ApiTokenUtils.saveUserToken(context, result.token);
        // The token is stored first, so WeldemexApp.app.token already holds it when the user is
        // written.
        saveUserInfo(result.user);
    }

    @Override
    public String getToken(Context context) {
        return ApiTokenUtils.getToken();
    }

    @Override
    public void removeToken(Context context) {
        // An empty user token makes getToken fall back to the school token, and saveUserToken
        // updates the app token at once.
        ApiTokenUtils.saveUserToken(context, "");
        // With the user removed, UserHelper.isLogin turns false and getUserId returns 0.
        ApiTokenUtils.saveUserInfo(WeldemexApp.app, null);
    }

    @Override
    public User getUserInfo() {
        return ApiTokenUtils.getUserInfo();
    }

    @Override
    public void saveUserInfo(User user) {
        ApiTokenUtils.saveUserInfo(WeldemexApp.app, user);
    }
}
