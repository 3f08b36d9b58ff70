/*
 * Holds one sub-question of an item: its stem, response points, answer mode, score settings and
 * position within the item and the item list, together with the user's report, response, note and
 * favourite for it. String fields such as seq, score and the deletion flags are parsed on read,
 * with fixed defaults for null. Deletion overrides the stored answer mode with the empty mode,
 * which in turn decides what blank response the question supplies. Responses are filled lazily:
 * reading a missing or empty one installs a placeholder that, for text questions, has one blank
 * per response point.
 */
package com.weldemex.itemcard.bean;

import com.weldemex.itemcard.utils.ConvertUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemQuestion implements Serializable {
    private ItemQuestionFavorite questionFavorite;
    /**
     * 应答题目Id
     */
    private String id;
    /**
     * 题干信息
     */
    private String stem;
    /**
     * 题目序号
     */
    private String seq;
    /**
     * 应答点
     */
    private List<QuestionResponsePoint> response_points;
    /**
     * 答案
     */
    private List<String> answer;
    /**
     * 答案解析
     */
    private String analysis;
    /**
     * 应答类型
     */
    private QuestionAnswerMode answer_mode;
    /**
     * 试题Id，key联接item
     */
    private String itemId;
    /**
     * item是否删除
     */
    private String isItemDelete;
    /**
     * item列表角标
     */
    private int itemIndex;
    /**
     * 题目在item中的实际角标
     */
    private int itemQuestionActualIndex;
    /**
     * 单个item的题目报告
     */
    private QuestionReport questionReport;
    /**
     * 单个item的题目应答
     */
    private QuestionResponse questionResponse;
    /**
     * 是否展示答案、解析信息
     */
    private boolean isShowResult;
    /**
     * 题目分值
     */
    private String score;
    /**
     * 是否需要计分
     */
    private boolean needScore;
    /**
     * 是否手动阅卷
     */
    private boolean manualMarking;
    /**
     * 题目是否删除
     */
    private String isDelete;
    /**
     * 同一题干试题组，是否连续作答
     */
    private boolean isContinueAnswer;
    /**
     * The user's note on this question
     */
    private String note;

    public ItemQuestion() {
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * The user's favourite of this question, or null when it is not kept as one.
     */
    public ItemQuestionFavorite getQuestionFavorite() {
        return questionFavorite;
    }

    public void setQuestionFavorite(ItemQuestionFavorite questionFavorite) {
        this.questionFavorite = questionFavorite;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStem() {
        // Null gives an empty string; otherwise the stem is run through ConvertUtils.removePTag on
        // every read, while the stored value stays unchanged.
        return stem == null ? "" : ConvertUtils.removePTag(stem);
    }

    public void setStem(String stem) {
        this.stem = stem;
    }

    public int getSeq() {
        // Null reads as 0; a non-numeric string makes Integer.parseInt throw
        // NumberFormatException.
        return seq != null ? Integer.parseInt(seq) : 0;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public Double getScore() {
        // The int 0 is promoted to double in the conditional, so null reads as 0.0; e.g. "2.5"
        // gives 2.5, and text that is not a number throws NumberFormatException.
        return score == null ? 0 : Double.parseDouble(score);
    }

    public void setScore(String score) {
        this.score = score;
    }

    public List<QuestionResponsePoint> getResponsePoints() {
        return response_points;
    }

    public void setResponsePoints(List<QuestionResponsePoint> response_points) {
        this.response_points = response_points;
    }

    public List<String> getAnswer() {
        return answer;
    }

    public void setAnswer(List<String> answer) {
        this.answer = answer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public QuestionAnswerMode getAnswerMode() {
        // A deleted question reports the empty mode whatever was set, and
        // getTextQuestionEmptyResponse relies on this, giving deleted text questions no blank
        // slots.
        return getIsDelete() ? QuestionAnswerMode.empty : answer_mode;
    }

    public void setAnswerMode(QuestionAnswerMode answerMode) {
        this.answer_mode = answerMode;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public boolean isItemDelete() {
        // Only "1" marks the parent item as deleted; Item.mockEmptyItems sets this on its
        // placeholder question.
        return isItemDelete != null && isItemDelete.equals("1");
    }

    public void setIsItemDelete(String isItemDelete) {
        this.isItemDelete = isItemDelete;
    }

    public void setItemIndex(int index) {
        this.itemIndex = index;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public void setItemQuestionActualIndex(int itemQuestionActualIndex) {
        this.itemQuestionActualIndex = itemQuestionActualIndex;
    }

    public int getItemQuestionActualIndex() {
        return itemQuestionActualIndex;
    }

    public void setItemQuestionReport(QuestionReport questionReport) {
        this.questionReport = questionReport;
    }

    public void setItemQuestionResponse(QuestionResponse questionResponse) {
        // Any assignment, even of null, turns on continuous answering; Item.setItemResponse
        // triggers this for all of its questions.
        this.setContinueAnswer(true);
        this.questionResponse = questionResponse;
    }

    public QuestionReport getItemQuestionReport() {
        return this.questionReport;
    }

    public QuestionResponse getItemQuestionResponse() {
        // A null response, or one with no entries, is swapped for a fresh placeholder carrying
        // this question's id. A non-text placeholder is itself empty, so such questions get a new
        // object on every read until a real response is set.
        if (questionResponse == null || questionResponse.getResponse().size() == 0) {
            this.questionResponse = new QuestionResponse();
            this.questionResponse.setQuestionId(getId());
            this.questionResponse.setResponse(getTextQuestionEmptyResponse());
        }
        return questionResponse;
    }

    public void setShowResult(boolean showResult) {
        isShowResult = showResult;
    }

    public boolean isShowResult() {
        return isShowResult;
    }

    /**
     * 是否需要计分
     */
    public boolean getNeedScore() {
        return needScore;
    }

    public void setNeedScore(boolean needScore) {
        this.needScore = needScore;
    }

    /**
     * 是否需要手动阅卷
     */
    public boolean getManualMarking() {
        return manualMarking;
    }

    public void setManualMarking(boolean manualMarking) {
        this.manualMarking = manualMarking;
    }

    /**
     * 题目是否删除
     */
    public boolean getIsDelete() {
        // As with the item flag, only the exact string "1" means deleted.
        return isDelete != null && isDelete.equals("1");
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * @return 是否是连续作答
     */
    public boolean isContinueAnswer() {
        return isContinueAnswer;
    }

    public void setContinueAnswer(boolean continueAnswer) {
        isContinueAnswer = continueAnswer;
    }

    private List<String> getTextQuestionEmptyResponse() {
        List<String> resultList = new ArrayList<>();
        // Every mode other than text, including the empty mode of deleted questions, gets an empty
        // list.
        if (QuestionAnswerMode.text != getAnswerMode()) {
            return resultList;
        }
        // One blank string per response point, so a text question with three points yields ["",
        // "", ""], keeping the response as long as the point list.
        for (QuestionResponsePoint pointQuestion : getResponsePoints()) {
            resultList.add("");
        }
        return resultList;
    }
}
