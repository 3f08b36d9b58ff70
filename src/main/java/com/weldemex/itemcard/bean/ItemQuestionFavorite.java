package com.weldemex.itemcard.bean;

import java.io.Serializable;

/**
 * A question the user keeps as a favourite: the favourite's id, the question, and the test
 * (target type and id) it was kept from.
 */
public class ItemQuestionFavorite implements Serializable {

    private String id;
    private String question_id;
    private String target_type;
    private String target_id;

    public String getQuestionFavoriteId() {
        return id;
    }

    public String getQuestionId() {
        return question_id;
    }

    public String getTargetType() {
        return target_type;
    }

    public String getTargetId() {
        return target_id;
    }
}
