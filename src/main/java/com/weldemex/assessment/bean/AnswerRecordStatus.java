package com.weldemex.assessment.bean;

/**
 * The states of an answer record.
 */
public enum AnswerRecordStatus {
    doing, paused, reviewing, finished
}
