/*
 * Represents an assessment paper and ties its sections to the scene rules, the answer report and
 * the saved responses. setAnswerReportAnAssessmentResponse walks the sections and gives each one
 * its section report and response, matched by section id. It then copies the scene's scoring flags
 * onto every question. getAssessmentResponseBean works the other way, building a fresh response
 * from what the items hold now, and getWrongAssessmentQuestions returns a cached, filtered deep
 * copy that holds only the questions that need review.
 */
package com.weldemex.assessment.bean;

import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.QuestionReport;
import com.weldemex.itemcard.bean.QuestionReportStatus;
import com.weldemex.itemcard.bean.TestType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssessmentBean implements Serializable {
    private String id;
    private String name;
    private String bank_id;
    private String description;
    private String total_score;
    private String question_count;
    private String item_count;

    private boolean isOnlyShowAll = false; // 只显示全部题目
    private List<AssessmentSectionBean> sections;
    private AssessmentResponseBean assessmentResponseBean;
    private List<AssessmentSectionBean> wrongSections;
    private TestType testType;

    public String getId() {
        return this.id;
    }

    /**
     * The setters for the paper's own fields return this so they can be chained. setSections and
     * setTestType return nothing.
     */
    public AssessmentBean setId(String id) {
        this.id = id;
        return this;
    }

    public String getBankId() {
        return bank_id;
    }

    public AssessmentBean setBankId(String bank_id) {
        this.bank_id = bank_id;
        return this;
    }
    public String getName() {
        return this.name;
    }

    public AssessmentBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public AssessmentBean setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getTotalScore() {
        return total_score;
    }

    public AssessmentBean setTotalScore(String total_score) {
        this.total_score = total_score;
        return this;
    }

    public String getQuestionCount() {
        return question_count;
    }

    public AssessmentBean setQuestionCount(String question_count) {
        this.question_count = question_count;
        return this;
    }

    public String getItemCount() {
        return item_count;
    }

    public AssessmentBean setItemCount(String item_count) {
        this.item_count = item_count;
        return this;
    }

    public List<AssessmentSectionBean> getSections() {
        return sections;
    }

    public void setTestType(TestType testType) {
        this.testType = testType;
    }

    public void setSections(List<AssessmentSectionBean> sections) {
        this.sections = sections;
    }

    // 组装
    public void setAnswerReportAnAssessmentResponse(AnswerSceneBean answerSceneBean,
                                                    AnswerReportBean answerReportBean, AssessmentResponseBean assessmentResponse) {
        // The sections must be set before this runs. getSections returns the raw field, and a null
        // list throws as soon as the loop starts.
        for (AssessmentSectionBean section : getSections()) {  // 循环section
            if (answerReportBean != null) {
                // The report map is rebuilt on every pass of the loop. A section with no matching
                // report gets null, which setSectionReport stores without touching the items.
                section.setSectionReport(answerReportBean.getSectionReportsMap().get(section.getId())); // 组装report
            }
            if (assessmentResponse != null) {
                // Saved responses are matched the same way. A section id missing from the map
                // passes null, and that section's items keep the responses they already held.
                section.setSectionResponse(assessmentResponse.getSectionResponsesMap().get(section.getId())); // 组装response
            }
            // getItemQuestions also stamps item id and indexes onto each question as a side
            // effect. Data made on the device (the error book's) has no scene to take flags from.
            if (answerSceneBean != null) {
                for (ItemQuestion itemQuestion : section.getItemQuestions()) {  //向item设置是否计算分数
                    // Both flags are read from the scene for each question. With need_score "1"
                    // and manual_marking "0", every question gets needScore true and manualMarking
                    // false.
                    itemQuestion.setNeedScore(answerSceneBean.getNeedScore());
                    itemQuestion.setManualMarking(answerSceneBean.getManualMarking());
                }
                // The section receives the same scoring flag as its questions.
                section.setNeedScore(answerSceneBean.getNeedScore());
            }
        }
    }

	/**
	 * Sets one show-result flag on every question of every section. Because it goes through
	 * getItemQuestions, the item ids and indexes of the questions are written again as well.
	 */
	public void setShowResult(boolean isShowResult) {
		for (AssessmentSectionBean section : getSections()) {
			for (ItemQuestion itemQuestion : section.getItemQuestions()) {
				itemQuestion.setShowResult(isShowResult);
			}
		}
	}

    public AssessmentResponseBean getAssessmentResponseBean() {
        // Each call builds a new response and overwrites the field. The value from
        // setAssessmentResponseBean is therefore never returned here, and later answers always
        // show up.
        assessmentResponseBean = new AssessmentResponseBean();
        List<SectionResponseBean> sectionResponseBeans = new ArrayList<>();
        for (AssessmentSectionBean section : getSections()) {
            // Adds one entry per section, in section order, each built from the current responses
            // of that section's items.
            sectionResponseBeans.add(section.getSectionResponse());
        }
        assessmentResponseBean.setAssessmentId(getId());
        assessmentResponseBean.setSectionResponses(sectionResponseBeans);
        return assessmentResponseBean;
    }

    public void setAssessmentResponseBean(AssessmentResponseBean assessmentResponseBean) {
        this.assessmentResponseBean = assessmentResponseBean;
    }


    // 克隆
    public List<AssessmentSectionBean> getWrongAssessmentQuestions() {
        // The filtered copy is built only once. Answers or reports changed after that do not reach
        // it while this field is set.
        if (this.wrongSections != null) {
            return this.wrongSections;
        }
        // Writing the sections to JSON and reading them back makes a deep copy, so trimming items
        // and questions below never changes the live sections.
        String cloneAssessmentJson = new Gson().toJson(this.getSections());
        List<AssessmentSectionBean> clonedSections = (new Gson()).fromJson(cloneAssessmentJson, new TypeToken<List<AssessmentSectionBean>>() {}.getType());
        wrongSections = new ArrayList<>();
        for (AssessmentSectionBean section : clonedSections) {
            List<Item> wrongItems = new ArrayList<>();
            for (Item item : section.getItems()) {
                if (item.getIsDelete()) { // 跳过已删除的题目
                    continue;
                }
                List<ItemQuestion> wrongQuestions = new ArrayList<>();
                for (ItemQuestion itemQuestion: item.getQuestions()) {
                    // Null entries in the copied question list are dropped.
                    if (itemQuestion == null) {
                        continue;
                    }
                    // A question that has no report is treated as not needing review and is left
                    // out.
                    QuestionReport questionReport = itemQuestion.getItemQuestionReport();
                    // 筛选出答错、部分正确或未作答的题目
                    if (questionReport != null &&
                            (questionReport.getStatus().equals(QuestionReportStatus.wrong) ||
                            questionReport.getStatus().equals(QuestionReportStatus.part_right) ||
                            questionReport.getStatus().equals(QuestionReportStatus.no_answer))) {
                        wrongQuestions.add(itemQuestion);
                    }
                }
                // Items left with none of the wanted questions are dropped, and further down so
                // are sections with no such items, so the result holds no empty containers. When
                // nothing qualifies, the list is empty, not null.
                if (wrongQuestions.size() == 0) {
                    continue;
                }
                // This replaces the question list in place, but the change touches only the copy
                // made from JSON.
                item.setQuestions(wrongQuestions);
                wrongItems.add(item);
            }
            if (wrongItems.size() == 0) {
                continue;
            }
            section.setItems(wrongItems);
            wrongSections.add(section);
        }
        return wrongSections;
    }

	public void setIsOnlyShowAll(boolean isOnlyShowAll) {
		this.isOnlyShowAll = isOnlyShowAll;
	}

	public boolean isOnlyShowAll() {
		return this.isOnlyShowAll;
	}
}
