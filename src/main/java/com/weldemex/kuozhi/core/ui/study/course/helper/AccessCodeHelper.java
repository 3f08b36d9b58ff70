/*
 * Maps a server access code to the string resource that explains why learning is refused, for a
 * course or for a classroom; the classroom variant handles its own expiry text and hands every
 * other code to the course variant.
 */
package com.weldemex.kuozhi.core.ui.study.course.helper;

import com.weldemex.kuozhi.core.R;

/**
 * The message for a member's access code: why a course (or the classroom it belongs to) can't be
 * learned.
 */
public class AccessCodeHelper {

    /**
     * Null and any code not listed fall to the generic access_denied text; "member.expired" gets
     * the course-expired text here.
     */
    public static int getCourseResId(String code) {
        if (code == null) {
            return R.string.access_denied;
        }
        switch (code) {
            case "course.expired":
            case "member.expired":
                return R.string.access_course_expired;
            case "course.closed":
                return R.string.access_course_closed;
            case "course.unpublished":
                return R.string.access_course_unpublished;
            case "user.not_login":
                return R.string.access_not_login;
            default:
                return R.string.access_denied;
        }
    }

    /**
     * "member.expired" gets the classroom text here but the course text in getCourseResId;
     * "course.closed", for example, passes through and gets access_course_closed.
     */
    public static int getClassroomResId(String code) {
        if (code != null && (code.equals("classroom.expired") || code.equals("member.expired"))) {
            return R.string.access_classroom_expired;
        }
        return getCourseResId(code);
    }
}
