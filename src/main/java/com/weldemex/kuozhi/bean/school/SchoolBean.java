package com.weldemex.kuozhi.bean.school;

/**
 * Filled by Gson from the server's JSON; no field is read by the code yet.
 */
public class SchoolBean {
}
