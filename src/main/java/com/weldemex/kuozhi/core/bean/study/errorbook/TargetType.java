package com.weldemex.kuozhi.core.bean.study.errorbook;

/**
 * What an error book's pool of wrong questions belongs to; its name is sent to the server.
 */
public enum TargetType {
    course, classroom, exercise
}
