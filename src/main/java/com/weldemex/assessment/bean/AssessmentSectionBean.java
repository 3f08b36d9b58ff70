/*
 * Holds one section of an assessment: its items, score rule and totals, plus the section-level
 * report and response. Setting a report or a response passes it on to the items, matched by item
 * id. getSectionResponse instead rebuilds the response from the items on every call.
 * getItemQuestions flattens the items into one question list and writes each question's item id
 * and positions onto it, so callers get their questions already numbered.
 */
package com.weldemex.assessment.bean;

import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.ItemReport;
import com.weldemex.itemcard.bean.ItemResponse;
import com.weldemex.itemcard.bean.ScoreRule;
import com.weldemex.itemcard.bean.TestType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssessmentSectionBean implements Serializable {
    private String id;
    private String name;
    private String seq;
    private String description;
    private String total_score;
    private String assessment_id;
    private String item_count; // item 的数量
    private String question_count; // item 下的question数量
    private List<Item> items;
    private ScoreRule score_rule;
    /**
     * AssessmentBean fills this from the scene, and it is false until then.
     */
    private boolean needScore;
    /**
     * Set by setSectionReport, which also gives each item the item report that matches its id.
     */
    private SectionReportBean sectionReport;
    private SectionResponseBean sectionResponse; //section 下的 response
    /**
     * How many items the section has in all when they come in pages (0 when they come at once).
     */
    private int allQuestionCount;
    private TestType testType;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSeq() {
        return this.seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTotalScore() {
        return total_score;
    }

    public void setTotalScore(String total_score) {
        this.total_score = total_score;
    }

    public String getAssessmentId() {
        return assessment_id;
    }

    public void setAssessmentId(String assessment_id) {
        this.assessment_id = assessment_id;
    }

    public String getItemCount() {
        return item_count;
    }

    public void setItemCount(String item_count) {
        this.item_count = item_count;
    }

    public int getQuestionCount() {
        // Counts the questions in the items rather than reading the stored question_count string.
        // An item with three questions and one with two give 5. Each call also writes the indexes
        // again through getItemQuestions.
        return this.getItemQuestions().size();
    }

    public void setQuestionCount(String question_count) {
        this.question_count = question_count;
    }

    public ScoreRule getScoreRule() {
        return score_rule;
    }

    public void setScoreRule(ScoreRule score_rule) {
        this.score_rule = score_rule;
    }

    public List<Item> getItems() {
        // Never returns null. An unset list reads as a new empty list, so items added to it are
        // not kept.
        return this.items == null ? new ArrayList<>() : this.items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public List<ItemQuestion> getItemQuestions() {
        List<ItemQuestion> itemQuestions = new ArrayList<>();
        // itemIndex counts the items across the whole section, while questionIndex starts again at
        // 0 for each item. For item A with 2 questions and item B with 1, the questions get (0,0),
        // (0,1) and (1,0).
        int itemIndex = 0;
        for (Item item : this.getItems()) {
            int questionIndex = 0;
            for (ItemQuestion questionItem : item.getQuestions()) {
                // These writes change the question objects themselves, so each later call
                // renumbers them to match the current order of items and questions.
                questionItem.setItemId(item.getId());
                questionItem.setItemIndex(itemIndex);
                questionItem.setItemQuestionActualIndex(questionIndex);
                itemQuestions.add(questionItem);
                questionIndex++;
            }
            itemIndex++;
        }
        return itemQuestions;
    }

    public SectionReportBean getSectionReport() {
        return sectionReport;
    }

    public void setSectionReport(SectionReportBean sectionReport) {
        this.sectionReport = sectionReport; //向当前section 中的 item 填充 itemReport
        // A null report clears the field but leaves the items with the reports they already had.
        if (this.sectionReport == null) {
            return;
        }
        for (Item item : getItems()) {
            // When an item's id is absent from the report's map, the lookup gives null and that
            // item's report is set to null.
            ItemReport itemReport = this.sectionReport.getItemReportsMap().get(item.getId()); //从section中获取对应item report
            item.setItemReport(itemReport);
        }

    }

    public void setSectionResponse(SectionResponseBean sectionResponse) {
        this.sectionResponse = sectionResponse;
        if (this.sectionResponse == null) {
            return;
        }
        for (Item item : getItems()) {
            // Works as with reports: an item id missing from the map sets the item's response to
            // null, and a null section response leaves the items unchanged.
            ItemResponse itemResponse = this.sectionResponse.getItemResponsesMap().get(item.getId());
            item.setItemResponse(itemResponse);
        }
    }

    public SectionResponseBean getSectionResponse() {
        // Builds a new response instead of returning the stored one, so the result always follows
        // the items' current responses in item order. It also replaces whatever setSectionResponse
        // stored.
        this.sectionResponse = new SectionResponseBean();
        List<ItemResponse> itemResponses = new ArrayList<>();
        for (Item item : getItems()) {
            itemResponses.add(item.getItemResponse());
        }
        this.sectionResponse.setSectionId(getId());
        this.sectionResponse.setItemResponses(itemResponses);
        return this.sectionResponse;
    }

    public boolean getNeedScore() {
        return needScore;
    }

    public void setNeedScore(boolean needScore) {
        this.needScore = needScore;
    }

    public int getAllQuestionCount() {
        return allQuestionCount;
    }

    public void setAllQuestionCount(int allQuestionCount) {
        this.allQuestionCount = allQuestionCount;
    }

    public void setTestType(TestType testType) {
        this.testType = testType;
    }
}
