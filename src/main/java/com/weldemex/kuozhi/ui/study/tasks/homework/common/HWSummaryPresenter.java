package com.weldemex.kuozhi.ui.study.tasks.homework.common;

import com.weldemex.kuozhi.bean.study.tasks.homework.HWSummaryBean;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;
import com.weldemex.kuozhi.module.study.tasks.homework.service.HomeworkServiceImpl;
import com.weldemex.kuozhi.module.study.tasks.homework.service.IHomeworkService;
import com.weldemex.kuozhi.ui.base.BaseRecyclePresenter;

import rx.Observable;

/**
 * Loads a homework or exercise task's summary for the summary screen, which shows the error state
 * when there is none.
 */
public class HWSummaryPresenter extends BaseRecyclePresenter<HWSummaryContract.View> implements HWSummaryContract.Presenter {

    private final IHomeworkService mHomeworkService = new HomeworkServiceImpl();
    private final HWSummaryContract.View mView;

    public HWSummaryPresenter(HWSummaryContract.View view) {
        mView = view;
    }

    @Override
    public void getExerciseSummary(int courseId, int lessonId, int exerciseId) {
        show(mHomeworkService.getExerciseSummary(courseId, lessonId, exerciseId));
    }

    @Override
    public void getHomeWorkSummary(int courseId, int lessonId, int homeworkId) {
        show(mHomeworkService.getHomeworkSummary(courseId, lessonId, homeworkId));
    }

    /**
     * The review status of homework has no request of its own; the summary carries the latest
     * record's status.
     */
    @Override
    public void getHomeworkStatus(int courseId, int lessonId) {
    }

    private void show(Observable<HWSummaryBean> summary) {
        summary.subscribe(new SimpleSubscriber<HWSummaryBean>(mSubscriptions) {
            @Override
            public void onNext(HWSummaryBean summaryBean) {
                mView.dismissLoadingDialog();
                mView.setTaskSummary(summaryBean);
            }

            @Override
            public void onError(com.weldemex.kuozhi.core.bean.app.http.ErrorResult.Error error) {
                mView.dismissLoadingDialog();
                mView.setSummaryError();
            }
        });
    }
}
