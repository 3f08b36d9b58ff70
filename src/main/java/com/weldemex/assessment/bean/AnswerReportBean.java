/*
 * Holds the scored report for one answer record: totals, right rate, review data, grade, comment,
 * ranking and one report per section. The score is parsed as a float and the review time as a long
 * when read, and both give 0 when unset. getSectionReportsMap indexes the section reports by
 * section id, so AssessmentBean can hand each report to the section with that id.
 */
package com.weldemex.assessment.bean;

import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;
import java.util.List;

public class AnswerReportBean implements Serializable {
    private String id;
    private String assessment_id;
    private String answer_record_id;
    private String total_score;
    private String score;
    private String right_rate;
    private String review_time;
    private String review_user_id;
    private List<SectionReportBean> section_reports;
    private Grade grade;
    private String comment;
    private String ranking;


	/**
	 * Each constant carries its Chinese display label in the field grade. Declaration order fixes
	 * the ordinals, from none at 0 to unpassed at 4.
	 */
	public enum Grade {
		none("无"), excellent("优秀"), good("良好"), passed("合格"), unpassed("不合格");
		/**
		 * Callers can read the label directly as value.grade, and getGrade returns the same text.
		 */
		public String grade;
		Grade(String grade) {
			this.grade = grade;
		}

		/**
		 * Finds the label by ordinal: 0 gives the label of none, 2 the label of good and 4 that of
		 * unpassed. Any index outside 0 to 4 matches no constant and returns null.
		 */
		public static String getGrade(int index) {
			for (Grade value : Grade.values()) {
				if (value.ordinal() == index) {
					return value.grade;
				}
			}
			return null;
		}
	}

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAssessmentId() {
        return assessment_id;
    }

    public void setAssessmentId(String assessment_id) {
        this.assessment_id = assessment_id;
    }

    public String getAnswerRecordId() {
        return answer_record_id;
    }

    public void setAnswerRecordId(String answer_record_id) {
        this.answer_record_id = answer_record_id;
    }

    public String getTotalScore() {
        return total_score;
    }

    public void setTotalScore(String total_score) {
        this.total_score = total_score;
    }

    public float getScore() {
        // Parsed as a float so a fractional score such as "87.5" keeps its fraction, and null
        // gives 0.
        return this.score != null ? Float.parseFloat(this.score) : 0;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getRightRate() {
        return right_rate;
    }

    public void setRightRate(String right_rate) {
        this.right_rate = right_rate;
    }

	public long getReviewTime() {
		// Stored as text but read as a long, and null gives 0.
		return review_time != null ? Long.parseLong(review_time) : 0;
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

    /**
     * 按section取值可调用getSectionReportsMap
     */
    public List<SectionReportBean> getSectionReports() {
        return section_reports;
    }

    public LinkedTreeMap<String, SectionReportBean> getSectionReportsMap() {
        // Gson's LinkedTreeMap iterates in insertion order and compares its keys as strings. A
        // null list gives an empty map, not null. If two reports share a section id, the later one
        // replaces the earlier in the map.
        LinkedTreeMap<String, SectionReportBean> sectionReportBeanLinkedTreeMap = new LinkedTreeMap<>();
        if (section_reports == null) {
            return sectionReportBeanLinkedTreeMap;
        }
        for (SectionReportBean sectionReport : section_reports) {
            sectionReportBeanLinkedTreeMap.put(sectionReport.getSectionId(), sectionReport);
        }
        return sectionReportBeanLinkedTreeMap;
    }

    public void setSectionReports(List<SectionReportBean> section_reports) {
        this.section_reports = section_reports;
    }

	public Grade getGrade() {
		return grade;
	}

	public void setGrade(Grade grade) {
		this.grade = grade;
	}

	/**
	 * The user's place among those who took the assessment.
	 */
	public String getRanking() {
		return ranking;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
