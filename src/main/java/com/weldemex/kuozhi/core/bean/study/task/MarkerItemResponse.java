package com.weldemex.kuozhi.core.bean.study.task;

/**
 * The answer to a question marker. Nothing in the build reads its fields yet; they come with the screens that show them.
 */
public class MarkerItemResponse {
}
