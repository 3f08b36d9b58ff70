package com.weldemex.assessment.bean;

import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.ItemQuestionFavorite;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level payload for one answer session. taskId and answerRecordId are set locally rather than
 * read from the payload keys.
 */
public class AssessmentDataBean implements Serializable {
    private AnswerRecordBean answer_record; //答题记录信息
    private AnswerSceneBean answer_scene; //答题场景信息
    private AssessmentBean assessment;
    private AssessmentResponseBean assessment_response; //试卷答题记录
    private AnswerReportBean answer_report; //答题报告

	private int taskId;
	private int answerRecordId;


	/**
	 * Each call reassembles the report, response and scene flags into the assessment before
	 * returning it. It throws if the assessment is null.
	 */
	public AssessmentBean getAssessment() {
        assessment.setAnswerReportAnAssessmentResponse(this.getAnswerScene(), this.getAnswerReport(), this.getAssessmentResponse()); //组装assessment和response and report
        return assessment;
    }

    public void setAssessment(AssessmentBean assessment) {
        this.assessment = assessment;
    }

    public AssessmentResponseBean getAssessmentResponse() {
        return assessment_response;
    }

    public void setAssessmentResponse(AssessmentResponseBean assessmentResponse) {
        this.assessment_response = assessmentResponse;
    }

    public AnswerSceneBean getAnswerScene() {
        return answer_scene;
    }

    public void setAnswerScene(AnswerSceneBean answerScene) {
        this.answer_scene = answerScene;
    }

    /**
     * The question cards show no favourite control, so there is none to hide.
     */
    public void hideItemFavoriteView() {
    }

    /**
     * Gives each question of the assessment the user's favourite of it, or none.
     */
    public void setQuestionFavorite(List<ItemQuestionFavorite> questionFavorites) {
        for (AssessmentSectionBean section : assessment.getSections()) {
            for (ItemQuestion question : section.getItemQuestions()) {
                question.setQuestionFavorite(null);
                for (ItemQuestionFavorite favorite : questionFavorites) {
                    if (question.getId().equals(favorite.getQuestionId())) {
                        question.setQuestionFavorite(favorite);
                    }
                }
            }
        }
    }

    public AnswerRecordBean getAnswerRecord() {
        return answer_record;
    }

    public void setAnswerRecord(AnswerRecordBean answerRecord) {  // 答题记录
        this.answer_record = answerRecord;
    }

	public AnswerReportBean getAnswerReport() {
		return answer_report;
	}

	public void setAnswerReport(AnswerReportBean answer_report) {
		this.answer_report = answer_report;
	}

	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	public void setAnswerRecordId(int answerRecordId) {
		this.answerRecordId = answerRecordId;
	}

	public int getAnswerRecordId() {
		return answerRecordId;
	}
}
