package com.weldemex.kuozhi.core.bean.study.task;

import com.weldemex.itemcard.bean.Item;

import java.io.Serializable;

/**
 * A question marked at a point of a video task (second): its item, with the user's report when the
 * user has answered it.
 */
public class QuestionMarker implements Serializable {
    public int id;
    public int second;
    public Item item;

    public boolean isQuestionResponseHasItemReport() {
        return item != null && item.getItemReport() != null;
    }
}
