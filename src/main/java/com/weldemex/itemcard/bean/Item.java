/*
 * Holds one test item as parsed from data: its stem, analysis, type and list of sub-questions,
 * plus the user's report and response data. Report and response objects passed to the setters are
 * split up by question id and pushed into each ItemQuestion. getItemResponse later gathers the
 * questions' responses back into a newly built ItemResponse. The show-result flag is likewise
 * pushed down to every question rather than kept here. When no questions are set, every
 * question-based method works on a one-element placeholder list built anew on each call.
 */
package com.weldemex.itemcard.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Item implements Serializable {

    /**
     * 试题Id
     */
    private String id;
    /**
     * 题库Id
     */
    private String bank_id;
    /**
     * 题目分类
     */
    private String category_id;
    /**
     * 题目难度
     */
    private String difficulty;
    /**
     * 题干
     */
    private String material;
    /**
     * 题目解析
     */
    private String analysis;
    /**
     * 附件
     */
    private List<Object> attachments;
    /**
     * 试题类别
     */
    private ItemType type;
    /**
     * 具体子题信息
     */
    private List<ItemQuestion> questions;
    /**
     * sectionId
     */
    private String section_id;
    /**
     * 是否练习模式
     */
    private boolean exerciseMode;
    private boolean showFavoriteMode;
    /**
     * 是否删除
     */
    private String isDelete;
    /**
     * Kept as given to setItemReport; each question also receives its own share of it.
     */
    private ItemReport itemReport;
    /**
     * Replaced by a newly built object on every getItemResponse call, so the value given to
     * setItemResponse does not survive a read.
     */
    private ItemResponse itemResponse;

    public Item() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankId() {
        return bank_id;
    }

    public void setBankId(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getCategoryId() {
        return category_id;
    }

    public void setCategoryId(String category_id) {
        this.category_id = category_id;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getMaterial() {
        // Null material reads as an empty string, so callers can render it without a null check.
        return material == null ? "" : material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public List<Object> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Object> attachments) {
        this.attachments = attachments;
    }

    public ItemType getType() {
        return type;
    }

    public void setType(ItemType type) {
        this.type = type;
    }

    public List<ItemQuestion> getQuestions() {
        // A null list yields a new placeholder list on every call, so anything set on its
        // elements, such as reports or responses, is not kept between calls.
        return questions == null ? mockEmptyItems() : questions;
    }

    public void setQuestions(List<ItemQuestion> questions) {
        this.questions = questions;
    }

    public int getSectionId() {
        // Null reads as 0; otherwise the string must parse as an int, e.g. "12" gives 12, or
        // Integer.parseInt throws NumberFormatException.
        return section_id != null ? Integer.parseInt(section_id) : 0;
    }

    public void setSectionId(String section_id) {
        this.section_id = section_id;
    }

    public boolean getIsDelete() {
        // Only the exact string "1" counts as deleted; null, "0" or any other value reads false.
        return "1".equals(isDelete);
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * Item没有子题时，使用此方法mock一个空白question。
     *
     * @return 包含一个空question的集合
     */
    private List<ItemQuestion> mockEmptyItems() {
        // The placeholder uses the empty answer mode, marks its item as deleted and carries this
        // item's id.
        List<ItemQuestion> questions = new ArrayList<>();
        ItemQuestion itemQuestion = new ItemQuestion();
        itemQuestion.setAnswerMode(QuestionAnswerMode.empty);
        itemQuestion.setIsItemDelete("1");
        itemQuestion.setItemId(this.getId());
        questions.add(itemQuestion);
        return questions;
    }

    /**
     * 设置报告信息，并按题目分发给questions
     *
     * @param itemReport 报告信息
     */
    public void setItemReport(ItemReport itemReport) {
        this.itemReport = itemReport;
        // The field is stored before the null check, so passing null clears the report here but
        // leaves the questions' existing reports in place.
        if (itemReport == null) {
            return;
        }
        for (ItemQuestion itemQuestion : getQuestions()) {
            // Each question receives the entry keyed by its own id in the report's question map.
            itemQuestion.setItemQuestionReport(itemReport.getQuestionReportsMap().get(itemQuestion.getId()));
        }
    }

    /**
     * 设置题目应答信息,并按题目分发给questions
     *
     * @param itemResponse 应答信息
     */
    public void setItemResponse(ItemResponse itemResponse) {
        this.itemResponse = itemResponse;
        if (itemResponse == null) {
            // Null clears the stored response but leaves each question's own response as it was.
            return;
        }
        for (ItemQuestion itemQuestion : getQuestions()) {
            // Going through ItemQuestion.setItemQuestionResponse also sets each question's
            // continue-answer flag to true.
            itemQuestion.setItemQuestionResponse(itemResponse.getQuestionResponsesMap().get(itemQuestion.getId()));
        }
    }

    public ItemReport getItemReport() {
        return this.itemReport;
    }

    public ItemResponse getItemResponse() {
        // Built from scratch on each call, with one entry per question in getQuestions order. A
        // question with no answer yet supplies a placeholder, so two questions with only the first
        // answered give its response followed by a placeholder.
        this.itemResponse = new ItemResponse();
        List<QuestionResponse> questionResponses = new ArrayList<>();
        for (ItemQuestion itemQuestion : getQuestions()) {
            questionResponses.add(itemQuestion.getItemQuestionResponse());
        }
        itemResponse.setItemId(this.getId());
        itemResponse.setQuestionResponses(questionResponses);
        return this.itemResponse;
    }

    public void setExerciseMode(boolean exerciseMode) {
        this.exerciseMode = exerciseMode;
    }

    public boolean isExerciseMode() {
        return exerciseMode;
    }

    /**
     * Set when the item is shown as one of the user's favourite questions.
     */
    public void setShowFavoriteMode(boolean showFavoriteMode) {
        this.showFavoriteMode = showFavoriteMode;
    }

    public void setShowResult(boolean showResult) {
        // Not stored on the item; only the current questions get the flag, so questions set later
        // do not inherit it.
        for (ItemQuestion itemQuestion : getQuestions()) {
            itemQuestion.setShowResult(showResult);
        }
    }
}
