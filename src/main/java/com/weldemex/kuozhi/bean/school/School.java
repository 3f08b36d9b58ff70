package com.weldemex.kuozhi.bean.school;

/**
 * A school: its name, API host and domain.
 */
public class School {
    public String name;
    public String host;
    public String domain;

    public String getDomain() {
        return domain;
    }
}
