package com.weldemex.assessment.bean;

import com.google.gson.internal.LinkedTreeMap;
import com.weldemex.itemcard.bean.ItemReport;

import java.io.Serializable;
import java.util.List;

/**
 * The report of one section: its name, how many of its questions were right, its score, and a
 * report per item.
 */
public class SectionReportBean implements Serializable {

    private String section_id;
    private String section_name;
    private String right_question_num;
    private String question_count;
    private String score;
    private List<ItemReport> item_reports;

    public String getSectionName() {
        return section_name;
    }

    public String getRightQuestionNum() {
        return right_question_num;
    }

    public String getQuestionCount() {
        return question_count;
    }

    public String getScore() {
        return score;
    }

    public String getSectionId() {
        return section_id;
    }

    /**
     * The item reports by item id.
     */
    public LinkedTreeMap<String, ItemReport> getItemReportsMap() {
        LinkedTreeMap<String, ItemReport> map = new LinkedTreeMap<>();
        if (item_reports != null) {
            for (ItemReport report : item_reports) {
                map.put(report.getItemId(), report);
            }
        }
        return map;
    }
}
