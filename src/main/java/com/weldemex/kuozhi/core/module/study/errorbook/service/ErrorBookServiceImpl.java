/*
 * Passes each error book call straight to one ErrorBookDaoImpl, adding WeldemexApp.app.token as
 * the last argument. The token is read at each call, so a request made after login or logout
 * carries whichever token ApiTokenUtils last stored there. Each method hands back the DAO's
 * Observable unchanged.
 */
package com.weldemex.kuozhi.core.module.study.errorbook.service;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.errorbook.FilterOption;
import com.weldemex.kuozhi.core.module.study.errorbook.dao.ErrorBookDaoImpl;
import com.weldemex.kuozhi.core.module.study.errorbook.dao.IErrorBookDao;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class ErrorBookServiceImpl implements IErrorBookService {

    /**
     * One DAO per service instance, created with the service; the calls share nothing else.
     */
    private final IErrorBookDao mErrorBookDao = new ErrorBookDaoImpl();

    @Override
    public Observable<DataPageResult<Item>> getWrongBookDetail(int poolId, String targetType, Map<String, String> params, int offset, int limit) {
        // Offset, limit, targetType and params reach the DAO untouched; only the token is added.
        return mErrorBookDao.getWrongBookDetail(poolId, targetType, params, offset, limit, WeldemexApp.app.token);
    }

    @Override
    public Observable<List<FilterOption>> getWrongBookCondition(int poolId, String targetType) {
        return mErrorBookDao.getWrongBookCondition(poolId, targetType, WeldemexApp.app.token);
    }

    @Override
    public Observable<AssessmentDataBean> startAnswer(int poolId, Map<String, String> params) {
        return mErrorBookDao.startAnswer(poolId, params, WeldemexApp.app.token);
    }

    @Override
    public Observable<AnswerRecordBean> submitAnswer(int poolId, int answerRecordId, AssessmentResponseBean response) {
        return mErrorBookDao.submitAnswer(poolId, answerRecordId, response, WeldemexApp.app.token);
    }
}
