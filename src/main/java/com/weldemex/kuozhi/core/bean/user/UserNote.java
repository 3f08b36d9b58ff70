/*
 * Holds a user's note, its content, length and owning task, and offers the content as single-line
 * plain text.
 */
package com.weldemex.kuozhi.core.bean.user;

import android.text.Html;

import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;

import java.io.Serializable;

public class UserNote implements Serializable {

    private int id;
    private String content;
    private int length;
    private CourseTaskBean task;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public int getLength() {
        return length;
    }

    public CourseTaskBean getTask() { return task; }

    /**
     * Strips HTML with Html.fromHtml and removes newlines; if that throws, the raw content is
     * returned unchanged.
     */
    public String getNoHtmlContent() {
        try {
            return Html.fromHtml(content).toString().replace("\n", "");
        } catch (Exception e) {
            return getContent();
        }
    }

}
