/*
 * Pairs a question id with the user's answer entries for it.
 */
package com.weldemex.itemcard.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuestionResponse implements Serializable {

    /**
     * 应答题目Id
     */
    private String question_id;
    /**
     * 应答内容(题干应答点数量相同)
     */
    private List<String> response;

    public QuestionResponse() {
    }

    public String getQuestionId() {
        return question_id;
    }

    public void setQuestionId(String questionId) {
        this.question_id = questionId;
    }

    public List<String> getResponse() {
        // A null list reads as a new empty list that is not stored, so adding to it is lost;
        // entries are kept only through setResponse.
        return response == null ? new ArrayList<>() : response;
    }

    public void setResponse(List<String> response) {
        this.response = response;
    }
}
