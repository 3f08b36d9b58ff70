package com.weldemex.kuozhi.core.module.study.assessment.dao;

import com.weldemex.kuozhi.core.module.study.assessment.dao.api.AssessmentAPIImpl;

/**
 * Assessment data from the school's API, each call made as AssessmentAPIImpl makes it.
 */
public class AssessmentDaoImpl extends AssessmentAPIImpl implements IAssessmentDao {
}
