/*
 * Models a note a user wrote on a course task; Lombok @Data generates accessors, equals, hashCode
 * and toString. Derived getters give the task title, a display time and plain single-line text,
 * each falling back to a default instead of throwing.
 */
package com.weldemex.kuozhi.core.bean.study.note;

import android.text.Html;

import com.weldemex.kuozhi.commonlib.utils.TimeUtils;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.bean.user.User;

import lombok.Data;

@Data
public class Note {

    private int id;
    private int userId;
    private int taskId;
    private String content;
    private int length;
    private int likeNum;
    private String createdTime;
    private String updatedTime;
    private User user;
    private CourseTaskBean task;
    private Like like;
    private int status;

    public String getTitle() {
        return task != null ? task.title : "";
    }

    /**
     * Converts createdTime to milliseconds and then to display text; if either step throws, the
     * raw createdTime string is shown instead.
     */
    public String getShowTime() {
        try {
            return TimeUtils.getLiveTime(TimeUtils.getMillisecond(getCreatedTime()));
        } catch (Exception e) {
            return getCreatedTime();
        }
    }

    /**
     * Html.fromHtml removes the markup and dropping newlines keeps the text on one line; if that
     * throws, the unprocessed content is returned.
     */
    public String getNoHtmlContent() {
        try {
            return Html.fromHtml(getContent()).toString().replace("\n", "");
        } catch (Exception e) {
            return getContent();
        }
    }

    /**
     * A note counts as liked only when a like record exists and its noteId equals this note's id.
     */
    public boolean isLike() {
        return like != null && like.noteId == id;
    }

    @Data
    public static class Like {
        private int id;
        private int noteId;
    }
}
