package com.weldemex.itemcard.bean;

import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;
import java.util.List;

/**
 * The report of one answered item: a report per question.
 */
public class ItemReport implements Serializable {

    private String item_id;
    private List<QuestionReport> question_reports;

    public String getItemId() {
        return item_id;
    }

    /**
     * The question reports by question id; empty when there are none.
     */
    public LinkedTreeMap<String, QuestionReport> getQuestionReportsMap() {
        LinkedTreeMap<String, QuestionReport> map = new LinkedTreeMap<>();
        if (question_reports != null) {
            for (QuestionReport report : question_reports) {
                map.put(report.getQuestionId(), report);
            }
        }
        return map;
    }
}
