/*
 * Fetches each kind of the user's joined content from its own service and forwards the reply to
 * the matching View method. Every request subscribes with a ListSubscriber, which hands the
 * presenter's shared mSubscriptions to BaseSubscriber and dismisses the view's loading dialog in
 * onFinish. Paged calls send the caller's offset with Const.LIMIT as the page size. The joined
 * list is instead fetched with the app's token.
 */
package com.weldemex.kuozhi.core.ui.study;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.classroom.ClassroomBean;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.course.JoinedItem;
import com.weldemex.kuozhi.core.bean.study.course.StudyCourse;
import com.weldemex.kuozhi.core.bean.study.courseset.Study;
import com.weldemex.kuozhi.core.bean.study.itembank.exercises.StudyItemBankExercise;
import com.weldemex.kuozhi.core.module.study.classroom.service.ClassroomServiceImpl;
import com.weldemex.kuozhi.core.module.study.classroom.service.IClassroomService;
import com.weldemex.kuozhi.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.kuozhi.core.module.study.course.service.ICourseService;
import com.weldemex.kuozhi.core.module.study.itembank.service.IItemBankService;
import com.weldemex.kuozhi.core.module.study.itembank.service.ItemBankServiceImpl;
import com.weldemex.kuozhi.core.module.user.service.IUserService;
import com.weldemex.kuozhi.core.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;
import com.weldemex.kuozhi.ui.app.Const;

import java.util.List;

/**
 * Loads the study tab's lists a page (Const.LIMIT) at a time; after each answer, success or not,
 * the view's loading state ends.
 */
public class MyStudyPresenter extends BaseRecyclePresenter<MyStudyContract.View> implements MyStudyContract.Presenter {

    private final IUserService mUserService = new UserServiceImpl();
    private final ICourseService mCourseService = new CourseServiceImpl();
    private final IClassroomService mClassroomService = new ClassroomServiceImpl();
    private final IItemBankService mItemBankService = new ItemBankServiceImpl();

    public MyStudyPresenter(MyStudyContract.View view) {
        super(view);
    }

    /**
     * An inner rather than static class, so it can reach this presenter's mSubscriptions and
     * getView. Every request here goes through it, so the loading dialog is ended in one place.
     */
    private abstract class ListSubscriber<T> extends BaseSubscriber<T> {
        ListSubscriber() {
            super(mSubscriptions);
        }

        @Override
        public void onFinish() {
            getView().dismissLoadingDialog();
        }
    }

    @Override
    public void getMyJoined() {
        // Unpaged: the user is identified by the app's current token.
        mUserService.getMyJoined(WeldemexApp.app.token).subscribe(new ListSubscriber<List<JoinedItem>>() {
            @Override
            public void onNext(List<JoinedItem> joinedItems) {
                getView().showMyJoined(joinedItems);
            }
        });
    }

    @Override
    public void getMyStudyCourse(int offset) {
        mCourseService.getMyStudyCourse(offset, Const.LIMIT).subscribe(new ListSubscriber<DataPageResult<StudyCourse>>() {
            @Override
            public void onNext(DataPageResult<StudyCourse> result) {
                // The offset from the call goes back unchanged with the rows and the total from
                // the reply's paging, e.g. (rows, 20, 45) for the third page of 45 when the limit
                // is 10.
                getView().showStudyCourse(result.data, offset, result.getPaging().getTotal());
            }
        });
    }

    @Override
    public void getMyStudyClassRoom(int offset) {
        mClassroomService.getMyClassrooms(offset, Const.LIMIT).subscribe(new ListSubscriber<DataPageResult<ClassroomBean>>() {
            @Override
            public void onNext(DataPageResult<ClassroomBean> result) {
                // Only the rows reach the view; the reply's offset and paging are not passed on.
                getView().showClassRoom(result.data);
            }
        });
    }

    @Override
    public void getMyStudyLiveCourseSet(int offset) {
        mCourseService.getMyLiveCourseSets(offset, Const.LIMIT).subscribe(new ListSubscriber<DataPageResult<Study>>() {
            @Override
            public void onNext(DataPageResult<Study> result) {
                // As with classrooms, only the rows are shown.
                getView().showLiveCourse(result.data);
            }
        });
    }

    @Override
    public void findMyStudyItemBankExercises(int offset) {
        mItemBankService.getMyItemBankExercises(offset, Const.LIMIT).subscribe(new ListSubscriber<DataPageResult<StudyItemBankExercise>>() {
            @Override
            public void onNext(DataPageResult<StudyItemBankExercise> result) {
                // Same shape as the course list: the rows, the request's offset and the server's
                // total.
                getView().showItemBankExercisesProject(result.data, offset, result.getPaging().getTotal());
            }
        });
    }

    @Override
    public void getNoteCourses(int offset) {
        mCourseService.getNoteCourses(offset, Const.LIMIT).subscribe(new ListSubscriber<DataPageResult<CourseProject>>() {
            @Override
            public void onNext(DataPageResult<CourseProject> result) {
                // Note courses follow the same pattern, with the total read from the reply's
                // paging.
                getView().showNoteCourses(result.data, offset, result.getPaging().getTotal());
            }
        });
    }
}
