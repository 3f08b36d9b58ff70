/*
 * Enumerates a question's answer status, each constant carrying a display label.
 */
package com.weldemex.itemcard.bean;

/**
 * 题目作答状态
 * 正常值：
 * 1.答对：right
 * 2.部分答对：part_right
 * 3.答错：wrong
 * 4.批阅中：reviewing
 * 5.未作答：no_answer
 */
public enum QuestionReportStatus {

    right("对"),
    part_right("部分对"),
    wrong("错"),
    reviewing("批阅中"),
    no_answer("未作答");

    public String status;

    QuestionReportStatus(String status) {
        this.status = status;
    }

    /**
     * Maps a number to a label by declaration order: 0 is right, 2 is wrong, 4 is no_answer, and
     * anything outside 0 to 4 gives null. Reordering the constants changes this mapping.
     */
    public static String getQuestionReportStatus(int index) {
        for (QuestionReportStatus status : QuestionReportStatus.values()) {
            if (status.ordinal() == index) {
                return status.status;
            }
        }

        return null;
    }
}
