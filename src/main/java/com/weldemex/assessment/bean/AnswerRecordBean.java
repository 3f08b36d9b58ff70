/*
 * Holds one answer record as the strings it is filled with, and converts the numeric ones only
 * when they are read. The id, the used time and the answer report id are parsed to int on each
 * call and read as 0 when unset. The other times and ids stay strings, and the status is held as
 * an AnswerRecordStatus value.
 */
package com.weldemex.assessment.bean;

import java.io.Serializable;

public class AnswerRecordBean implements Serializable {
    /**
     * Every field is kept as text, so the numeric getters below parse again on every call and
     * cache nothing.
     */
    private String id;
    private String user_id;
    private String begin_time;
    private String end_time;
    private String used_time;
    private String review_time;
    private String review_user_id;
    private String answer_scene_id;
    private String assessment_id;
    private String answer_report_id;
    private AnswerRecordStatus status;
    private String admission_ticket;

    public int getId() {
        // A null id gives 0, and "12" gives 12. A string that is not a plain integer, such as
        // "12a", makes Integer.parseInt throw NumberFormatException.
        return this.id != null ? Integer.parseInt(this.id) : 0;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The ticket that lets this record's answers be saved and submitted.
     */
    public String getAdmissionTicket() {
        return admission_ticket;
    }

    public String getUserId() {
        return user_id;
    }

    public void setUserId(String user_id) {
        this.user_id = user_id;
    }

    public String getBeginTime() {
        return begin_time;
    }

    public void setBeginTime(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEndTime() {
        return end_time;
    }

    public void setEndTime(String end_time) {
        this.end_time = end_time;
    }

	public AnswerRecordStatus getStatus() {
		return this.status;
	}

	public void setStatus(AnswerRecordStatus status) {
		this.status = status;
	}

	public int getUsedTime() {
        // Follows the same rule as getId: null reads as 0, and otherwise the text must be a plain
        // integer, so "90" gives 90.
        return this.used_time != null ? Integer.parseInt(this.used_time) : 0;
    }

    public void setUsedTime(String used_time) {
        this.used_time = used_time;
    }

	public String getReviewTime() {
		return review_time;
	}

	public void setReviewTime(String review_time) {
		this.review_time = review_time;
	}

	public String getReviewUserId() {
		return review_user_id;
	}

	public void setReviewUserId(String review_user_id) {
		this.review_user_id = review_user_id;
	}

	public String getAnswerSceneId() {
		return answer_scene_id;
	}

	public void setAnswerSceneId(String answer_scene_id) {
		this.answer_scene_id = answer_scene_id;
	}

	public String getAssessmentId() {
		return assessment_id;
	}

	public void setAssessmentId(String assessment_id) {
		this.assessment_id = assessment_id;
	}

	public int getAnswerReportId() {
		// When no report is linked the field is null and this returns 0, so "7" gives 7 and null
		// gives 0.
		return answer_report_id != null ? Integer.parseInt(answer_report_id) : 0;
	}

	public void setAnswerReportId(String answer_report_id) {
		this.answer_report_id = answer_report_id;
	}


    /**
     * A bare answer record holds no question count; records that come with one override this.
     */
    public int getQuestionCount() {
        return 0;
    }
}
