/*
 * Carries the answers given in an assessment, grouped by section, together with the record id, the
 * used time and the admission ticket that go with them. The int setters store their values as
 * strings. getSectionResponsesMap indexes the sections by id so AssessmentBean can hand them out.
 * getItemQuestionResponse flattens every section and item into one map from question id to
 * response.
 */
package com.weldemex.assessment.bean;

import com.weldemex.itemcard.bean.ItemResponse;
import com.weldemex.itemcard.bean.QuestionResponse;
import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssessmentResponseBean implements Serializable {
    private String answer_record_id;
    private String assessment_id;
    private String used_time;
    private List<SectionResponseBean> section_responses;
    private String admission_ticket;

    public void setAdmissionTicket(String admission_ticket) {
        this.admission_ticket = admission_ticket;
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

    public void setAnswerRecordId(int answer_record_id) {
        // Kept as text, so setAnswerRecordId(42) stores "42", and getAnswerRecordId returns that
        // string.
        this.answer_record_id = String.valueOf(answer_record_id);
    }

    public String getUsedTime() {
        return used_time;
    }

    public void setUsedTime(int used_time) {
        this.used_time = String.valueOf(used_time);
    }

    public List<SectionResponseBean> getSectionResponses() {
        // Never returns null. An unset list reads as a new empty list, so anything added to that
        // list is not kept.
        return section_responses == null ? new ArrayList<>() : section_responses;
    }

    public LinkedTreeMap<String, SectionResponseBean> getSectionResponsesMap() {
        // A null list gives an empty map. Sections that share an id collapse to the later one.
        LinkedTreeMap<String, SectionResponseBean> sectionResponseBeanTreeMap = new LinkedTreeMap<>();
        if (section_responses == null) {
            return sectionResponseBeanTreeMap;
        }
        for (SectionResponseBean sectionResponse : section_responses) {
            sectionResponseBeanTreeMap.put(sectionResponse.getSectionId(),sectionResponse);
        }
        return sectionResponseBeanTreeMap;
    }

    public void setSectionResponses(List<SectionResponseBean> section_responses) {
        this.section_responses = section_responses;
    }

    public LinkedTreeMap<String, QuestionResponse> getItemQuestionResponse() {
        // If one question id appears in two sections or items, the later response overwrites the
        // earlier one in the map.
        LinkedTreeMap<String, QuestionResponse> questionTreeMap = new LinkedTreeMap<>();
        for (SectionResponseBean sectionResponseBean: getSectionResponses()) {  //response
            for (ItemResponse itemResponse : sectionResponseBean.getItemResponses()) {  //item response
                // The items of a section that has no section id add no responses to the map.
                if (sectionResponseBean == null || sectionResponseBean.getSectionId() == null) {
                    continue;
                }
                for (QuestionResponse itemQuestionResponse : itemResponse.getQuestionResponses()) { // question response
                    // A response without a question id cannot be used as a key, so it is skipped.
                    if (itemQuestionResponse == null || itemQuestionResponse.getQuestionId() == null) {
                        continue;
                    }
                    questionTreeMap.put(itemQuestionResponse.getQuestionId(), itemQuestionResponse);
                }
            }
        }
        return questionTreeMap;
    }
}
