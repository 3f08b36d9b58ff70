package com.weldemex.kuozhi.core.module.study.assessment.dao;

import com.weldemex.kuozhi.core.module.study.assessment.dao.api.IAssessmentAPI;

/**
 * Assessment data: the answers, reports, favourite questions and question notes, all of them
 * from the school's API as IAssessmentAPI gives them.
 */
public interface IAssessmentDao extends IAssessmentAPI {
}
