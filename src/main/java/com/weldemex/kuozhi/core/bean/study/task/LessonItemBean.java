package com.weldemex.kuozhi.core.bean.study.task;

import java.io.Serializable;

/**
 * A task as the lesson player reads it: where its media is and whether it is ready.
 */
public class LessonItemBean implements Serializable {
    public String mediaUri;
    public String mediaSource;
    public String mediaConvertStatus;
}
