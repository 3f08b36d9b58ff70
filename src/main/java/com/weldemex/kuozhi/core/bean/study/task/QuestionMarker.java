package com.weldemex.kuozhi.core.bean.study.task;

/**
 * A question marked at a point of a video task. Nothing in the build reads its fields yet; they come with the screens that show them.
 */
public class QuestionMarker {
}
