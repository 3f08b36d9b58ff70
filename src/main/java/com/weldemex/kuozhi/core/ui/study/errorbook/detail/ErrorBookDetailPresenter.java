/*
 * Loads pages of wrong-question items for an error-book pool and passes note and attachment
 * requests to backend services. Page results go to the bound view through getWrongBookDetailSuc or
 * getWrongBookDetailFail. Note saving and deletion go through the assessment service with the app
 * token. Attachment lookups go through the task service. These three calls report back only to the
 * listener given with each call.
 */
package com.weldemex.kuozhi.core.ui.study.errorbook.detail;

import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.bean.study.errorbook.TargetType;
import com.weldemex.kuozhi.core.module.study.assessment.service.AssessmentServiceImpl;
import com.weldemex.kuozhi.core.module.study.assessment.service.IAssessmentService;
import com.weldemex.kuozhi.core.module.study.errorbook.service.ErrorBookServiceImpl;
import com.weldemex.kuozhi.core.module.study.errorbook.service.IErrorBookService;
import com.weldemex.kuozhi.core.module.study.task.service.ITaskService;
import com.weldemex.kuozhi.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;

import java.util.HashMap;
import java.util.Map;

public class ErrorBookDetailPresenter extends BaseRecyclePresenter<ErrorBookDetailContract.View> implements ErrorBookDetailContract.Presenter {

    private IErrorBookService mErrorBookService;
    private final IAssessmentService mAssessmentService;
    private final ITaskService mTaskService;

    public ErrorBookDetailPresenter(ErrorBookDetailContract.View view) {
        super(view);
        this.mErrorBookService = new ErrorBookServiceImpl();
        this.mAssessmentService = new AssessmentServiceImpl();
        this.mTaskService = new TaskServiceImpl();
    }

    @Override
    public void getWrongBookDetail(int wrongBookPoolId, TargetType targetType, Map<String, String> params, int offset) {
        if (params == null) {
            params = new HashMap<>();
        }
        mErrorBookService.getWrongBookDetail(wrongBookPoolId, targetType.name(), params, offset, 10)
                .subscribe(new SimpleSubscriber<DataPageResult<Item>>(mSubscriptions, true) {
                    @Override
                    public void onSuccess(DataPageResult<Item> result) {
                        getView().getWrongBookDetailSuc(result);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        // The parent's error handling runs first, then the view is told, so it can
                        // pick an error screen or just close a dialog.
                        super.onError(error);
                        getView().getWrongBookDetailFail();
                    }
                });
    }

    @Override
    public void saveNote(int questionId, String content, CallBackListener<Boolean> callBackListener) {
        // Only onNext is overridden, so callBackListener is called only when a result arrives;
        // nothing in this method calls it on failure.
        mAssessmentService.saveNote(WeldemexApp.app.token, questionId, content).subscribe(new BaseSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                callBackListener.success(aBoolean);
            }
        });
    }

    @Override
    public void deleteNote(int questionId, CallBackListener<Boolean> listener) {
        mAssessmentService.deleteNote(WeldemexApp.app.token, questionId).subscribe(new BaseSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                listener.success(aBoolean);
            }
        });
    }

    @Override
    public void getAttachmentRes(String resourceId, CallBackListener<Map<String, String>> callBackListener) {
        // The resource map from the task service goes to the listener unchanged.
        mTaskService.getAttachmentRes(resourceId).subscribe(new BaseSubscriber<Map<String, String>>() {
            @Override
            public void onNext(Map<String, String> resources) {
                callBackListener.success(resources);
            }
        });
    }
}
