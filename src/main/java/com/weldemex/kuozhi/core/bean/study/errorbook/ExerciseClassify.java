package com.weldemex.kuozhi.core.bean.study.errorbook;

/**
 * How a question bank exercise is classified.
 */
public class ExerciseClassify {

    /**
     * Where the exercise's questions come from: a chapter of the bank or a test paper; its name is
     * the exerciseMediaType filter of the error book.
     */
    public enum Type {
        chapter, testpaper
    }
}
