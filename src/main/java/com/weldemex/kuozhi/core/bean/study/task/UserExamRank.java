package com.weldemex.kuozhi.core.bean.study.task;

import java.io.Serializable;

/**
 * A student's place in a test's ranking: the place, the student, the score ("--" before the test
 * is done) and when it was taken.
 */
public class UserExamRank implements Serializable {
    private String ranking;
    private String nickname;
    private String avatar;
    private String score;
    private String testTime;

    public String getRanking() {
        return ranking;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getScore() {
        return score;
    }

    public String getTestTime() {
        return testTime;
    }
}
