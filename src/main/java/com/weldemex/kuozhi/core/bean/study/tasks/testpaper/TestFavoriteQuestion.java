/*
 * Describes one favorited question: Gson fills the snake_case keys into fields through
 * @SerializedName, linking the entry to a question, an item and a target by id and type. It also
 * carries the test paper name, the creation date as a string and the question content itself.
 */
package com.weldemex.kuozhi.core.bean.study.tasks.testpaper;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TestFavoriteQuestion implements Serializable{
    private int id;
    @SerializedName("target_id")
    private int targetId;
    @SerializedName("question_id")
    private int questionId;
    @SerializedName("item_id")
    private int itemId;
    @SerializedName("target_type")
    private String targetType;
    @SerializedName("testpaper_name")
    private String testpaperName;
    @SerializedName("create_date")
    private String createDate;
    /**
     * The JSON key matches the field name, so Gson maps it without an annotation.
     */
    private QuestionItem question;

    public int getId() {
        return id;
    }

    /**
     * Only id, testpaperName and createDate can be changed after deserialization; the linking ids
     * and the target type are read-only.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getTargetId() {
        return targetId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getItemId() {
        return itemId;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getTestpaperName() {
        return testpaperName;
    }

    public void setTestpaperName(String testpaperName) {
        this.testpaperName = testpaperName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public QuestionItem getQuestion() {
        return question;
    }
}
