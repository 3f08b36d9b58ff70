/*
 * Holds the push-receive permission name as a string constant.
 */
package com.weldemex.chinapm;

public final class Manifest {

    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.weldemex.chinapm.permission.MIPUSH_RECEIVE";
    }
}
