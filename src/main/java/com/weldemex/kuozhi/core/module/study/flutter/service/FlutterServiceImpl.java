/*
 * Plain stand-in: the Flutter engine and its pages are not part of this build, so there is no
 * Flutter side to hand the user to. It keeps nothing.
 */
package com.weldemex.kuozhi.core.module.study.flutter.service;

import com.weldemex.kuozhi.core.bean.user.UserResult;

public class FlutterServiceImpl implements IFlutterService {

    @Override
    public void saveUser(UserResult userResult) {
    }

    @Override
    public void deleteUser() {
    }
}
