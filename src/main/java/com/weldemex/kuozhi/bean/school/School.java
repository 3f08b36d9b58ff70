package com.weldemex.kuozhi.bean.school;

/**
 * A school: its name, API host, domain and API version.
 */
public class School {
    public String name;
    public String host;
    public String domain;
    public String version;

    public String getDomain() {
        return domain;
    }
}
