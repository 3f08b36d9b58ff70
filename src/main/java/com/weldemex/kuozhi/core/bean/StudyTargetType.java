package com.weldemex.kuozhi.core.bean;

/**
 * The kinds of thing a user studies.
 */
public enum StudyTargetType {
    course, classroom
}
