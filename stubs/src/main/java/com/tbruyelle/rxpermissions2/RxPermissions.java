/*
 * Stand-in for the RxPermissions library (not served by the registry here). The app only creates
 * one for a fragment; it asks the device for no permission.
 */
package com.tbruyelle.rxpermissions2;

import androidx.fragment.app.Fragment;

public class RxPermissions {

    public RxPermissions(Fragment fragment) {
    }
}
