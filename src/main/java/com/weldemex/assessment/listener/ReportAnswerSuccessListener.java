package com.weldemex.assessment.listener;

import com.weldemex.assessment.bean.AnswerRecordBean;

/**
 * Takes the answer record the server returns for a submitted or paused answer.
 */
public interface ReportAnswerSuccessListener {
    void setAnswerRecord(AnswerRecordBean answerRecord);
}
