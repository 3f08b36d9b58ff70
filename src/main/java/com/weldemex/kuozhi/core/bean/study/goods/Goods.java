package com.weldemex.kuozhi.core.bean.study.goods;

import java.io.Serializable;

/**
 * What the school sells (a course or a classroom), with the plan (specs) on show.
 */
public class Goods implements Serializable {
    public int id;
    public String title;
    private Specs specs;

    /**
     * Whether the plan on show lists its tasks to those who have not bought it.
     */
    public boolean isCurrentSpecsTaskDisplay() {
        return specs != null && specs.taskDisplay == 1;
    }

    public static class Specs implements Serializable {
        public int taskDisplay;
    }
}
