/*
 * Loads one homework report by course, lesson and media id through the homework service and passes
 * the outcome to the view. The loading dialog is dismissed when the request terminates, after
 * success or failure. A null report, a report with id 0 and a failed request all end in the same
 * error call on the view. The subscriber is registered with mSubscriptions from the base
 * presenter.
 */
package com.weldemex.kuozhi.ui.study.tasks.homework.common;

import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.study.tasks.homework.HWReportBean;
import com.weldemex.kuozhi.module.study.tasks.homework.service.HomeworkServiceImpl;
import com.weldemex.kuozhi.module.study.tasks.homework.service.IHomeworkService;
import com.weldemex.kuozhi.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;

import rx.functions.Action0;

public class HWQuestionReportPresenter extends BaseRecyclePresenter<HWQuestionReportContract.View> implements HWQuestionReportContract.Presenter {

    private IHomeworkService mHomeworkService;
    private HWQuestionReportContract.View mView;

    public HWQuestionReportPresenter(HWQuestionReportContract.View view) {
        super();
        mHomeworkService = new HomeworkServiceImpl();
        mView = view;
    }

    @Override
    public void getHomeworkResultReport(int courseId, int lessonId, int mediaId) {
        mHomeworkService.getHomeworkReport(courseId, lessonId, mediaId)
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        mView.dismissLoadingDialog();
                    }
                })
                .subscribe(new SimpleSubscriber<HWReportBean>(mSubscriptions) {
                    @Override
                    public void onNext(HWReportBean hwReportBean) {
                        // An id of 0 is treated as an empty report, so the view gets the same
                        // error path as a null bean or a failed request.
                        if (hwReportBean == null || hwReportBean.getId() == 0) {
                            mView.setHomeworkReportError();
                        } else {
                            mView.setHomeworkReport(hwReportBean);
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        mView.setHomeworkReportError();
                    }
                });
    }
}
