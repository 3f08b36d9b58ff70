package com.weldemex.itemcard.bean;

import java.io.Serializable;
import java.util.List;

/**
 * How one question was answered: its status (QuestionReportStatus), the response given, the
 * score and the reviewer's comment.
 */
public class QuestionReport implements Serializable {

    private String question_id;
    private QuestionReportStatus status;
    private List<String> response;
    private String score;
    private String comment;

    public String getQuestionId() {
        return question_id;
    }

    public QuestionReportStatus getStatus() {
        return status;
    }

    public List<String> getResponse() {
        return response;
    }

    public String getScore() {
        return score;
    }

    public String getComment() {
        return comment;
    }
}
