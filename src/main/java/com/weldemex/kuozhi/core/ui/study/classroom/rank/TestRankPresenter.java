/*
 * Fetches ranking data through the task service and hands each result to the view. getTestTasks
 * chains into the other two requests for the first task, so one call from the fragment fills the
 * whole screen. Each request subscribes with a BaseSubscriber built with true and overrides only
 * onNext, so failures go to BaseSubscriber's own handling.
 */
package com.weldemex.kuozhi.core.ui.study.classroom.rank;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.bean.study.task.UserExamRank;
import com.weldemex.kuozhi.core.module.study.task.service.ITaskService;
import com.weldemex.kuozhi.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.kuozhi.core.module.user.service.IUserService;
import com.weldemex.kuozhi.core.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.core.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;

import java.util.List;

/**
 * 考试成绩排名 -- presenter
 */
public class TestRankPresenter extends BaseRecyclePresenter<TestRankContract.View> implements TestRankContract.Presenter {

    private final ITaskService mTaskService = new TaskServiceImpl();
    /**
     * Supplies the user info that is sent along with the user's own rank.
     */
    private final IUserService mUserService = new UserServiceImpl();

    public TestRankPresenter(TestRankContract.View view) {
        super(view);
    }

    /**
     * This is empty because loading starts only from the view's explicit calls.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void getTestTasks(int courseId) {
        mTaskService.getTestTasks(courseId)
                .subscribe(new BaseSubscriber<List<CourseTaskBean>>(true) {
                    @Override
                    public void onNext(List<CourseTaskBean> courseTaskBeans) {
                        // On a null or empty list nothing happens: the view keeps its prior state
                        // and no ranking requests are made.
                        if (null != courseTaskBeans && courseTaskBeans.size() > 0) {
                            getView().initTestTasks(courseTaskBeans);
                            // Both requests target the first task, which is the one initTestTasks
                            // makes current. The view handles each result separately, so neither
                            // depends on the other.
                            getUserExamRanking(courseTaskBeans.get(0).id);
                            getTaskExamRank(courseTaskBeans.get(0).id, 0, 10);
                        }
                    }
                });
    }

    @Override
    public void getUserExamRanking(int taskId) {
        mTaskService.getUserExamRanking(taskId)
                .subscribe(new BaseSubscriber<UserExamRank>(true) {
                    @Override
                    public void onNext(UserExamRank userExamRank) {
                        // The user info is read when the rank result arrives, not when the request
                        // is made.
                        getView().showUserExamRank(userExamRank, mUserService.getUserInfo());
                    }
                });
    }

    @Override
    public void getTaskExamRank(int taskId, int offset, int limit) {
        mTaskService.getTaskExamRank(taskId, offset, limit)
                .subscribe(new BaseSubscriber<DataPageResult<UserExamRank>>(true) {
                    @Override
                    public void onNext(DataPageResult<UserExamRank> taskExamRanks) {
                        getView().showTaskExamRank(taskExamRanks);
                    }
                });
    }

}
