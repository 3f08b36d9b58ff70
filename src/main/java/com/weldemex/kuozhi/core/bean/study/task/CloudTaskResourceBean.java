package com.weldemex.kuozhi.core.bean.study.task;

/**
 * The media resource of a task (video, audio or document) to play. Nothing in the build reads its fields yet; they come with the screens that show them.
 */
public class CloudTaskResourceBean {
}
