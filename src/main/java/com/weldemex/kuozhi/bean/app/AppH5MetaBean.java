package com.weldemex.kuozhi.bean.app;

/**
 * Filled by Gson from the server's JSON; no field is read by the code yet.
 */
public class AppH5MetaBean {
}
