/*
 * Loads a course's catalog and the user's learning progress and pushes both to the view. subscribe
 * uses the items given to the constructor when there are any, and otherwise fetches the catalog
 * tree. For a joined user it also fetches progress to find the section holding the next task, and
 * it saves the catalog to the download cache. The other public methods refresh only the tree or
 * only the progress, or find the section of a given task. setCourseProject changes the course id
 * used by every later request.
 */
package com.weldemex.kuozhi.core.ui.study.task.catalog;

import com.weldemex.kuozhi.core.bean.study.common.CourseLearningProgress;
import com.weldemex.kuozhi.core.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.module.study.common.service.IStudyCommonService;
import com.weldemex.kuozhi.core.module.study.common.service.StudyCommonServiceImpl;
import com.weldemex.kuozhi.core.module.study.coursecache.service.ILessonDownloadService;
import com.weldemex.kuozhi.core.module.study.coursecache.service.LessonDownloadServiceImpl;
import com.weldemex.kuozhi.core.module.study.task.service.ITaskService;
import com.weldemex.kuozhi.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.ui.study.task.catalog.helper.CourseCatalogHelper;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class CourseTasksGammaPresenter extends BaseRecyclePresenter<CourseTasksGammaContract.View> implements CourseTasksGammaContract.Presenter {
    /**
     * Not final because setCourseProject can replace it; only requests made after the change use
     * the new id.
     */
    private int mCourseProjectId;
    /**
     * Decides whether progress is loaded and whether the catalog is cached.
     */
    private final boolean isJoin;
    /**
     * Catalog items passed in by the caller; when this is null, subscribe fetches the tree from
     * the server.
     */
    private final List<CourseItemBean> mTaskItems;
    private final ITaskService mTaskService = new TaskServiceImpl();
    private final IStudyCommonService mStudyCommonService = new StudyCommonServiceImpl();
    private final ILessonDownloadService mDownloadService = new LessonDownloadServiceImpl();

    public CourseTasksGammaPresenter(CourseTasksGammaContract.View view, int courseProjectId, boolean isJoin, List<CourseItemBean> taskItems) {
        super(view);
        mCourseProjectId = courseProjectId;
        this.isJoin = isJoin;
        this.mTaskItems = taskItems;
    }

    @Override
    public void setCourseProject(int courseProjectId) {
        this.mCourseProjectId = courseProjectId;
    }

    @Override
    public void subscribe() {
        // Nothing is requested until one of the branches below subscribes. That only happens when
        // mTaskItems is null, so the flatMap step then shows the tasks and caches them as well as
        // passing the map on.
        Observable<Map<CourseItemBean, List<CourseItemBean>>> tasksObservable = mTaskService
                .getCourseItemWithLessons(mCourseProjectId, "tree", WeldemexApp.app.token)
                .flatMap((Func1<List<CourseItemBean>, Observable<Map<CourseItemBean, List<CourseItemBean>>>>) courseItemWithLessonBeans -> {
                    Map<CourseItemBean, List<CourseItemBean>> data = CourseCatalogHelper.convert(courseItemWithLessonBeans);
                    if (mTaskItems == null) {
                        getView().showCourseTasks(data, isJoin);
                        saveCourseCacheData(courseItemWithLessonBeans);
                    }
                    return Observable.just(data);
                });
        Observable<CourseLearningProgress> progressObservable = mStudyCommonService
                .getMyCourseLearningProgress(mCourseProjectId, WeldemexApp.app.token);

        // The observable returned here is not subscribed.
        mTaskService.getTestTasks(mCourseProjectId);
        // Preloaded path: the catalog is shown at once, and progress is fetched only for a joined
        // user.
        if (mTaskItems != null) {
            Map<CourseItemBean, List<CourseItemBean>> data = CourseCatalogHelper.convert(mTaskItems);
            getView().showCourseTasks(data, isJoin);
            if (isJoin) {
                progressObservable.subscribe(new BaseSubscriber<CourseLearningProgress>(mSubscriptions) {
                    @Override
                    public void onNext(CourseLearningProgress courseLearningProgress) {
                        super.onNext(courseLearningProgress);
                        setProgressView(data, courseLearningProgress);
                    }
                });
            }
            // saveCourseCacheData checks isJoin itself, so a user who has not joined gets no cache
            // write.
            saveCourseCacheData(mTaskItems);
        } else if (isJoin) {
            // Once both the tree and the progress have arrived, the section location is set. An
            // exception from the view is printed instead of reaching the subscriber.
            Observable.combineLatest(tasksObservable, progressObservable,
                    (courseItemBeanListMap, courseLearningProgress) -> {
                        try {
                            setProgressView(courseItemBeanListMap,
                                    courseLearningProgress);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }).subscribe(new BaseSubscriber(mSubscriptions));
        } else {
            // For a user who has not joined, subscribing only triggers the fetch-and-show step in
            // the flatMap.
            tasksObservable.subscribe(new BaseSubscriber(mSubscriptions));
        }
    }

    /**
     * location counts the map entries that come before the one holding the next task, in the
     * iteration order of the map from CourseCatalogHelper.convert. For example, a task in the
     * third entry gives 2. When nextTask is null or has id 0, location stays 0. When the task is
     * in no entry, location equals the entry count.
     */
    private void setProgressView(Map<CourseItemBean, List<CourseItemBean>> data, CourseLearningProgress learningProgress) {
        int location = 0;
        CourseItemBean taskItemBean = null;
        if (learningProgress.nextTask != null && learningProgress.nextTask.id != 0) {
            for (Map.Entry<CourseItemBean, List<CourseItemBean>> entry : data.entrySet()) {
                for (CourseItemBean courseItemBean : entry.getValue()) {
                    if (courseItemBean.task != null && courseItemBean.task.id == learningProgress.nextTask.id) {
                        taskItemBean = courseItemBean;
                        break;
                    }
                }
                if (taskItemBean != null) {
                    break;
                }
                location++;
            }
        }
        // The second argument is true when taskResultCount is 0.
        getView().showNextTaskOnCover(learningProgress.nextTask, learningProgress.taskResultCount == 0);
        getView().showLearnProgress(learningProgress);
        getView().setTaskLocation(location, learningProgress.nextTask);
    }

    @Override
    public void getNextTaskLocation(Map<CourseItemBean, List<CourseItemBean>> data, CourseTaskBean task) {
        // Same search as setProgressView but without the null or zero guard, so task must be
        // non-null. If it is not found, location equals the number of entries.
        int location = 0;
        CourseItemBean taskItemBean = null;
        for (Map.Entry<CourseItemBean, List<CourseItemBean>> entry : data.entrySet()) {
            for (CourseItemBean courseItemBean : entry.getValue()) {
                if (courseItemBean.task != null && courseItemBean.task.id == task.id) {
                    taskItemBean = courseItemBean;
                    break;
                }
            }
            if (taskItemBean != null) {
                break;
            }
            location++;
        }
        getView().setTaskLocation(location, task);
    }

    @Override
    public void updateCourseTaskItemWithLessonStatus() {
        // Re-fetches the tree and shows it without updating the progress or the cache.
        mTaskService
                .getCourseItemWithLessons(mCourseProjectId, "tree", WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<List<CourseItemBean>>(mSubscriptions) {
                    @Override
                    public void onNext(List<CourseItemBean> courseItemWithLessonBeans) {
                        Map<CourseItemBean, List<CourseItemBean>> listMap = CourseCatalogHelper.convert(courseItemWithLessonBeans);
                        getView().showCourseTasks(listMap, isJoin);
                    }
                });
    }

    @Override
    public void updateCourseProgress() {
        // Refreshes only the progress display; the next-task location is not recomputed.
        mStudyCommonService
                .getMyCourseLearningProgress(mCourseProjectId, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<CourseLearningProgress>(mSubscriptions) {
                    @Override
                    public void onNext(CourseLearningProgress courseLearningProgress) {
                        getView().showLearnProgress(courseLearningProgress);
                    }
                });
    }

    /**
     * Only joined users get their catalog written to the download cache.
     */
    private void saveCourseCacheData(List<CourseItemBean> courseTaskResultList) {
        if (isJoin) {
            mDownloadService.saveCourseCacheData(mCourseProjectId, courseTaskResultList);
        }
    }
}
