package com.weldemex.kuozhi.core.module.study.flutter.service;

import com.weldemex.kuozhi.core.bean.user.UserResult;

/**
 * Hands the logged-in user to the app's Flutter pages.
 */
public interface IFlutterService {

    void saveUser(UserResult userResult);

    void deleteUser();
}
