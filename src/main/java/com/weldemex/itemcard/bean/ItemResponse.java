/*
 * Serializable holder of an item id and its question responses, with setters so it can be filled
 * in code; getQuestionResponsesMap builds a new map from the list on every call, so changes made
 * to that map never reach the list.
 */
package com.weldemex.itemcard.bean;

import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;
import java.util.List;

/**
 * The answers given to one item: one response per question.
 */
public class ItemResponse implements Serializable {

    private String item_id;
    private List<QuestionResponse> question_responses;

    public String getItemId() {
        return item_id;
    }

    public void setItemId(String item_id) {
        this.item_id = item_id;
    }

    public List<QuestionResponse> getQuestionResponses() {
        return question_responses;
    }

    public void setQuestionResponses(List<QuestionResponse> question_responses) {
        this.question_responses = question_responses;
    }

    /**
     * The responses by question id; empty when there are none.
     */
    public LinkedTreeMap<String, QuestionResponse> getQuestionResponsesMap() {
        LinkedTreeMap<String, QuestionResponse> map = new LinkedTreeMap<>();
        if (question_responses != null) {
            for (QuestionResponse response : question_responses) {
                // The map iterates in insertion order; a later response with the same question id
                // replaces the earlier one's value.
                map.put(response.getQuestionId(), response);
            }
        }
        return map;
    }
}
