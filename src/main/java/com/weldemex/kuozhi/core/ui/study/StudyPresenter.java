/*
 * Requests the user's lives from today's midnight to 24 hours later, sent as second strings with
 * the app token, and hands them to the view's getMyLiveSuc. The request is tied to the presenter's
 * mSubscriptions.
 */
package com.weldemex.kuozhi.core.ui.study;

import com.weldemex.kuozhi.core.bean.study.task.MyLive;
import com.weldemex.kuozhi.core.module.study.task.service.ITaskService;
import com.weldemex.kuozhi.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;

import java.util.Calendar;
import java.util.List;

/**
 * Loads the lives of the user's courses that are on today (from midnight to midnight, in seconds),
 * and ends the tab's refresh either way.
 */
public class StudyPresenter extends BaseRecyclePresenter<StudyContract.View> implements StudyContract.Presenter {

    private final ITaskService mTaskService = new TaskServiceImpl();

    public StudyPresenter(StudyContract.View view) {
        super(view);
    }

    @Override
    public void subscribe() {
        // Midnight is built by zeroing the hour, minute and second. The milliseconds stay, but
        // dividing by 1000 drops them, so 00:00:00.450 becomes the whole second of midnight.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        long start = today.getTimeInMillis() / 1000;
        // The end bound is start plus 86400 seconds; both bounds go as decimal strings.
        mTaskService.getMyLive(WeldemexApp.app.token, String.valueOf(start), String.valueOf(start + 24 * 3600))
                .subscribe(new BaseSubscriber<List<MyLive>>(mSubscriptions) {
                    @Override
                    public void onNext(List<MyLive> lives) {
                        getView().getMyLiveSuc(lives);
                    }

                    @Override
                    public void onFinish() {
                        getView().dismissLoadingDialog();
                    }
                });
    }
}
