/*
 * Loads the signed-in user's paged test answer records and favorite questions for a study screen,
 * and removes favorites. Each call reads the current API token, subscribes to a user or assessment
 * service observable, and passes the page result to the view. Load errors are shown as a short
 * toast. Both services are created once in the constructor and shared by all requests. No paging
 * state is kept here, so the view supplies offset and limit on every call.
 */
package com.weldemex.kuozhi.core.ui.study;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.bean.study.tasks.testpaper.TestAnswerRecord;
import com.weldemex.kuozhi.core.bean.study.tasks.testpaper.TestFavoriteQuestion;
import com.weldemex.kuozhi.core.module.study.assessment.service.AssessmentServiceImpl;
import com.weldemex.kuozhi.core.module.study.assessment.service.IAssessmentService;
import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.core.module.user.service.IUserService;
import com.weldemex.kuozhi.core.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.core.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;
import com.google.gson.JsonObject;

public class TestRecordPresenter extends BaseRecyclePresenter<TestRecordContract.View> implements TestRecordContract.Presenter {

    private final IUserService mUserService;
    private final IAssessmentService mAssessmentService;

    public TestRecordPresenter(TestRecordContract.View view) {
        super(view);
        mUserService = new UserServiceImpl();
        mAssessmentService = new AssessmentServiceImpl();
    }

    @Override
    public void getTestRecords(int offset, int limit) {
        // The token is read at call time, so a request made after a new login uses the new token.
        // Offset and limit pass through unchanged; for example, offset 20 with limit 10 asks for
        // the third page of ten.
        mUserService
                .getTestRecord(ApiTokenUtils.getToken(), offset, limit)
                .subscribe(new BaseSubscriber<DataPageResult<TestAnswerRecord>>() {
                    @Override
                    public void onNext(DataPageResult<TestAnswerRecord> data) {
                        getView().showTestRecords(data);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        // A failure only raises a toast with the error message; no view method is
                        // called on this path.
                        ToastUtils.showShort(error.message);
                    }
                });
    }

    @Override
    public void getTestFavorites(int offset, int limit) {
        // This follows the same pattern as the record request. Only the service method and the
        // view callback differ, so the two lists page independently with their own offsets.
        mUserService
                .getTestFavoriteQuestions(ApiTokenUtils.getToken(), offset, limit)
                .subscribe(new BaseSubscriber<DataPageResult<TestFavoriteQuestion>>() {
                    @Override
                    public void onNext(DataPageResult<TestFavoriteQuestion> data) {
                        getView().showTestFavorites(data);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        ToastUtils.showShort(error.message);
                    }
                });
    }

    @Override
    public void deleteFavoriteQuestion(TestFavoriteQuestion testFavoriteQuestion) {
        // The response body is not read and no view method is called, so this call does not by
        // itself change what the list shows.
        mAssessmentService.cancelQuestionFavorite(testFavoriteQuestion, ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<JsonObject>() {
                    @Override
                    public void onNext(JsonObject jsonObject) {}
                });
    }
}
