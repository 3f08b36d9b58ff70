package com.weldemex.kuozhi.core.bean.study.tasks.testpaper;

import java.io.Serializable;

/**
 * The question of a favourite: its stem (HTML).
 */
public class QuestionItem implements Serializable {
    private String stem;

    public String getStem() {
        return stem;
    }
}
