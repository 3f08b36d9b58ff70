/*
 * Lists the kinds of test a paper can belong to, each carrying a lowercase key and a Chinese
 * label.
 */
package com.weldemex.itemcard.bean;

import java.io.Serializable;

// 考试、练习、作业
public enum TestType implements Serializable {

    ASSESSMENT("assessment", "考试"),
    EXERCISE("exercise", "练习"),
    HOMEWORK("homework", "作业"),
    CHAPTER_EXERCISE("chapter_exercise", "章节练习"),
    ASSESSMENT_EXERCISE("assessment_exercise", "考试练习"),
    ERROR_BOOK_EXERCISE("error_book_exercise", "错题练习");
    /**
     * This public field holds the lowercase key and is separate from Enum.name(), which returns
     * the uppercase constant.
     */
    public String name;
    public String des;

    TestType(String name, String des) {
        this.name = name;
        this.des = des;
    }
}
