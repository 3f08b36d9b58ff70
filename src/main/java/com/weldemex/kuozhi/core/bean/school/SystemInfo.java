package com.weldemex.kuozhi.core.bean.school;

/**
 * The school's system: the version of its API.
 */
public class SystemInfo {
    public String version;
}
