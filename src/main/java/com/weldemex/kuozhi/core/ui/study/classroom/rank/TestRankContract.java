/*
 * Contract between the exam ranking screen and its presenter. The presenter fetches the course's
 * test tasks, the current user's rank and one page of a task's ranking, and pushes each result to
 * the matching View method.
 */
package com.weldemex.kuozhi.core.ui.study.classroom.rank;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.bean.study.task.UserExamRank;
import com.weldemex.kuozhi.core.bean.user.User;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

import java.util.List;

/**
 * 考试成绩排名契约类
 */
public interface TestRankContract {

    interface View extends IBaseView {

        /**
         * The presenter calls this only with a non-empty list.
         */
        void initTestTasks(List<CourseTaskBean> courseTaskBeans);

        void showUserExamRank(UserExamRank userExamRank, User userInfo);

        void showTaskExamRank(DataPageResult<UserExamRank> userExamRanks);
    }

    interface Presenter extends IBasePresenter {

        void getTestTasks(int courseId);

        void getUserExamRanking(int taskId);

        /**
         * start is an offset into the ranking list and limit is the page size.
         */
        void getTaskExamRank(int taskId, int offset, int limit);
    }

}
