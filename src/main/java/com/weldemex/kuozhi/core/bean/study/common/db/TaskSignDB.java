package com.weldemex.kuozhi.core.bean.study.common.db;

/**
 * The sign the server gave a user for learning tasks, kept on the device.
 */
public class TaskSignDB {
    public int userId;
    public String sign;
}
