package com.weldemex.kuozhi.bean.school;

/**
 * The school's API token, as the server answers it.
 */
public class SchoolToken {
    public String token;
}
