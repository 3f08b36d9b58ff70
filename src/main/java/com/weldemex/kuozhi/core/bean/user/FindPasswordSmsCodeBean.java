package com.weldemex.kuozhi.core.bean.user;

/**
 * Filled by Gson from the server's JSON; no field is read by the code in the build.
 */
public class FindPasswordSmsCodeBean {
}
