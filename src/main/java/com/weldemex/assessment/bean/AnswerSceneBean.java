/*
 * Holds the rules of an answer scene: time limit, allowed attempts, redo interval, start time,
 * pass score, and flags for scoring and manual marking. Values are kept as strings and converted
 * when read. Numbers read as 0 when unset, and a flag is true only for the exact text "1".
 */
package com.weldemex.assessment.bean;

import java.io.Serializable;

public class AnswerSceneBean implements Serializable {
    private String id;
    private String name;
    private String limited_time;
    private String do_times;
    private String redo_interval;
    private String need_score; //  1表示计算试卷总成绩，0表示不计算试卷成绩
    private String manual_marking;
    private String start_time;
    private String pass_score;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getLimitedTime() {
        return this.limited_time != null ? Long.parseLong(this.limited_time) : 0;
    }

    public void setLimitedTime(String limited_time) {
        this.limited_time = limited_time;
    }

    public int getDoTimes() {
        return this.do_times != null ? Integer.parseInt(this.do_times) : 0;
    }

    public void setDoTimes(String do_times) {
        this.do_times = do_times;
    }

    public long getRedoInterval() {
        return this.redo_interval != null ? Long.parseLong(this.redo_interval) : 0;
    }

    public void setRedoInterval(String redo_interval) {
        this.redo_interval = redo_interval;
    }

    public boolean getNeedScore() {
        // Only "1" counts as on, so "0", "true" and null all give false. AssessmentBean copies
        // this value onto every question and section of the paper.
        return this.need_score != null && this.need_score.equals("1");
    }

    public void setNeedScore(String need_score) {
        this.need_score = need_score;
    }

    public boolean getManualMarking() {
        // Uses the same test as getNeedScore, where only "1" is true. AssessmentBean copies it
        // onto each question as that question's manual-marking flag.
        return this.manual_marking != null && this.manual_marking.equals("1");
    }

    public void setManualMarking(String manual_marking) {
        this.manual_marking = manual_marking;
    }

	public Long getStartTime() {
		// The literal 0 takes part in the numeric conditional and is boxed, so this getter never
		// returns null. An unset start time reads as 0.
		return start_time != null ? Long.valueOf(start_time) : 0;
	}

	public void setStartTime(String start_time) {
		this.start_time = start_time;
	}

	public float getPassScore() {
		// A float, so a pass mark such as "59.5" keeps its fraction, and null gives 0.
		return pass_score != null ? Float.parseFloat(pass_score) : 0;
	}

	public void setPassScore(String pass_score) {
		this.pass_score = pass_score;
	}
}
