/*
 * Loads the data for a course study screen and carries out its actions. subscribe fetches goods,
 * course, the user's membership and the task list in parallel, and combines them into shared
 * fields. getDialogErrorMsg, getVipLevel, the exit methods and the learn path read those fields,
 * so subscribe must have delivered before they run. Learning a task may first ask the server
 * whether learning is allowed, then fetches question markers and hands everything to the view.
 * When the user has joined, the course, and its classroom link if there is one, is stored in the
 * local Room database.
 */
package com.weldemex.kuozhi.core.ui.study.course.v2;

import com.blankj.utilcode.util.ActivityUtils;
import com.weldemex.itemcard.bean.ItemReport;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.Member;
import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.bean.plugin.VipLevel;
import com.weldemex.kuozhi.core.bean.school.SchoolInfo;
import com.weldemex.kuozhi.core.bean.study.common.TaskLearnControl;
import com.weldemex.kuozhi.core.bean.study.common.db.TaskSignDB;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.download.db.ClassRoomCoursesDB;
import com.weldemex.kuozhi.core.bean.study.download.db.CourseDB;
import com.weldemex.kuozhi.core.bean.study.goods.Goods;
import com.weldemex.kuozhi.core.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.bean.study.task.LessonItemBean;
import com.weldemex.kuozhi.core.bean.study.task.MarkerItemResponse;
import com.weldemex.kuozhi.core.bean.study.task.QuestionMarker;
import com.weldemex.kuozhi.core.bean.user.User;
import com.weldemex.kuozhi.core.module.plugin.service.IPluginService;
import com.weldemex.kuozhi.core.module.plugin.service.PluginServiceImpl;
import com.weldemex.kuozhi.core.module.school.service.ISchoolService;
import com.weldemex.kuozhi.core.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.core.module.study.classroom.service.ClassroomServiceImpl;
import com.weldemex.kuozhi.core.module.study.classroom.service.IClassroomService;
import com.weldemex.kuozhi.core.module.study.common.service.IStudyCommonService;
import com.weldemex.kuozhi.core.module.study.common.service.StudyCommonServiceImpl;
import com.weldemex.kuozhi.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.kuozhi.core.module.study.course.service.ICourseService;
import com.weldemex.kuozhi.core.module.study.coursecache.dao.helper.LessonDownloadHelper;
import com.weldemex.kuozhi.core.module.study.coursecache.service.ILessonDownloadService;
import com.weldemex.kuozhi.core.module.study.coursecache.service.LessonDownloadServiceImpl;
import com.weldemex.kuozhi.core.module.study.goods.service.GoodsServiceImpl;
import com.weldemex.kuozhi.core.module.study.goods.service.IGoodsService;
import com.weldemex.kuozhi.core.module.study.task.service.ITaskService;
import com.weldemex.kuozhi.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.core.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.core.module.user.service.IUserService;
import com.weldemex.kuozhi.core.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.ui.study.course.helper.AccessCodeHelper;
import com.weldemex.kuozhi.core.ui.study.goods.GoodsActivity;
import com.weldemex.kuozhi.core.util.AppUtil;
import com.weldemex.kuozhi.core.util.CompatibleUtils;
import com.weldemex.kuozhi.core.util.database.RoomDatabase;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;
import com.weldemex.kuozhi.core.util.http.ErrorHelper;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseStudyPresenter extends BaseRecyclePresenter<CourseStudyContract.View> implements CourseStudyContract.Presenter {
    /**
     * This field and the next two are set only in the combiner in subscribe and stay null until
     * that first emission.
     */
    private CourseProject mCourseProject;
    private Member mCourseMember;
    private List<CourseItemBean> mTaskItems;
    private final ITaskService mTaskService = new TaskServiceImpl();
    private final ICourseService mCourseService = new CourseServiceImpl();
    private final IGoodsService mGoodsService = new GoodsServiceImpl();
    private final IPluginService mPluginService = new PluginServiceImpl();
    private final IUserService mUserService = new UserServiceImpl();
    private final IStudyCommonService mStudyCommonService = new StudyCommonServiceImpl();
    private final ISchoolService mSchoolService = new SchoolServiceImpl();
    private final IClassroomService mClassroomService = new ClassroomServiceImpl();
    private final ILessonDownloadService mDownloadService = new LessonDownloadServiceImpl();
    private int mUserId;
    private Goods mGoods;
    /**
     * True when the loaded membership record has a user; set in subscribe.
     */
    private boolean mIsJoin = false;
    private int mCourseProjectId;
    /**
     * A positive id fetches real goods; otherwise subscribe substitutes an empty Goods.
     */
    private int mGoodsId;
    /**
     * A positive id marks a course opened from a classroom and makes saveCourseData also store the
     * classroom-course link.
     */
    private int mClassRoomId;


    public CourseStudyPresenter(int courseId, int classRoomId, int goodsId) {
        mCourseProjectId = courseId;
        mClassRoomId = classRoomId;
        mGoodsId = goodsId;

        User user = mUserService.getUserInfo();
        // With no cached user the id is 0; learnTask uses it as the key for the stored task sign.
        mUserId = (user != null) ? user.id : 0;
    }

    @Override
    public void subscribe() {
        // combineLatest emits nothing until every source has emitted once. An empty Goods stands
        // in when there is no goods id, so the combine can still complete, e.g. mGoodsId 0 gives
        // Observable.just(new Goods()).
        Observable<Goods> previewCourseObservable = Observable.just(new Goods());
        Observable<Goods> showCourseObservable = mGoodsId > 0 ? mGoodsService.getGoods(mGoodsId, ApiTokenUtils.getToken()) : previewCourseObservable;

        Observable.combineLatest(showCourseObservable,
                mCourseService.getCourse(mCourseProjectId, WeldemexApp.app.token).subscribeOn(Schedulers.io()),
                mCourseService.getMyCourseMember(mCourseProjectId, WeldemexApp.app.token).subscribeOn(Schedulers.io()).onErrorReturn(throwable -> {
                    return new Member();
                }),
                CompatibleUtils.isSupportVersion(2) ? mTaskService.getCourseItemWithLessons(mCourseProjectId, "tree", WeldemexApp.app.token).subscribeOn(Schedulers.io()) : mTaskService.getCourseItems(mCourseProjectId, WeldemexApp.app.token),
                (goods, courseProject, courseMember, taskItems) -> {
                    mCourseProject = courseProject;
                    mCourseMember = courseMember;
                    mGoods = goods;
                    mIsJoin = mCourseMember.user != null;
                    mTaskItems = taskItems;
                    if(mIsJoin){
                        saveCourseData();
                    }
                    return mCourseProject;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CourseProject>(mSubscriptions) {
                    @Override
                    public void onNext(CourseProject project) {
                        getView().showCover(mCourseProject.courseSet.cover.large);
                        getView().initAccessCode(project);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        getView().showToast(error.message);
                        getView().showError();
                    }
                });

        // Records a course view separately from the main load; the response body is not used.
        mCourseService.doCourseView(mCourseProjectId, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only warns with a toast when there is no network at subscription time.
                        if (!AppUtil.isNetAvailable(WeldemexApp.app)) {
                            ToastUtils.showShort(ErrorHelper.getMessage(8));
                        }
                    }

                    @Override
                    public void onNext(JsonObject data) {

                    }
                });
    }

    /**
     * Picks a classroom-specific or a course-specific message for the member's access code,
     * depending on whether the course belongs to a classroom.
     */
    public int getDialogErrorMsg(){
        return (mCourseProject.classroom != null)
                ? AccessCodeHelper.getClassroomResId(mCourseMember.access.code)
                : AccessCodeHelper.getCourseResId(mCourseMember.access.code);
    }

    public Observable<VipLevel> getVipLevel(){
        return mPluginService.getVipLevel(mCourseProject.vipLevelId);
    }

    @Override
    public void initTrialFirstTask(int courseId) {
        mTaskService.getTrialFirstTask(courseId)
                .subscribe(new BaseSubscriber<CourseTaskBean>(mSubscriptions) {
                    @Override
                    public void onNext(CourseTaskBean taskBean) {
                        // A null task or an id of 0 means there is no trial task, so the play area
                        // is hidden.
                        if(taskBean != null && taskBean.id != 0){
                            getView().initTrailTask(taskBean);
                        }else {
                            getView().setPlayLayoutVisible(false);
                        }
                    }
                });
    }

    public void exitCourse() {
        mCourseService.leaveCourse(mCourseProjectId, WeldemexApp.app.token).subscribe(new BaseSubscriber<Boolean>(mSubscriptions) {
            @Override
            public void onNext(Boolean data) {
                if (data) {
                    getView().showToast(R.string.exit_course_success);
                    // If a GoodsActivity is already in the back stack, closing returns to it;
                    // otherwise the course set page is launched first.
                    if (!ActivityUtils.isActivityExistsInStack(GoodsActivity.class)) {
                        getView().launchCourseSet(mCourseMember.courseSetId, mCourseMember.courseId);
                    }
                    // Two events with code 47 are posted, with payloads 0 and 1, before the screen
                    // closes.
                    EventBus.getDefault().post(new MessageEvent<>(0, 47));
                    EventBus.getDefault().post(new MessageEvent<>(1, 47));
                    getView().close();
                } else {
                    getView().showToast(R.string.exit_course_failure);
                }
            }
        });
    }

    public void exitClassroom(int id){
        mClassroomService.leaveClassroom(id, WeldemexApp.app.token).subscribe(new BaseSubscriber<Boolean>(mSubscriptions){
            @Override
            public void onNext(Boolean aBoolean) {
                if(aBoolean){
                    ToastUtils.showShort(R.string.leave_classroom_success);
                    // As in exitCourse, a new page is opened only when no GoodsActivity is already
                    // in the stack.
                    if (!ActivityUtils.isActivityExistsInStack(GoodsActivity.class)) {
                        getView().launchClassroom(mCourseProject.classroom.getGoodsId(), mCourseProject.classroom.getSpecsId());
                    }
                    EventBus.getDefault().post(new MessageEvent<>(0, 47));
                    getView().close();
                }else {
                    getView().showToast(R.string.exit_course_failure);
                }
            }
        });
    }

    @Override
    public CourseProject getCourseProject() {
        return mCourseProject;
    }

    @Override
    public Member getCourseMember() {
        return mCourseMember;
    }

    @Override
    public List<CourseItemBean> getTaskItems() {
        return mTaskItems;
    }

    @Override
    public void learnTask(CourseTaskBean courseTask) {
        // On supporting servers the server decides whether this task may be learned, given the
        // sign stored for the current user. An empty sign is sent when none is stored.
        if(CompatibleUtils.isSupportVersion(18)) {
            TaskSignDB taskSignDB = RoomDatabase.getInstance().getTaskSignDao().getById(mUserId);
            mStudyCommonService.checkLearn(WeldemexApp.app.token, mCourseProjectId, courseTask.id, taskSignDB != null ? taskSignDB.sign : "")
                    .subscribe(new SimpleSubscriber<TaskLearnControl>(mSubscriptions, true) {
                        @Override
                        public void onSuccess(TaskLearnControl learnControl) {
                            if (learnControl != null && !learnControl.isAllowLearn()) {
                                // A disallowed task is not opened. The control is posted as a
                                // sticky event so a subscriber that registers later still receives
                                // it.
                                EventBus.getDefault().postSticky(new MessageEvent<>(learnControl, 52));
                            } else {
                                getQuestionMarkerAndLearnTask(courseTask);
                            }
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            // The loading dialog covers the check from start to finish.
                            getView().showLoadingDialog("检查任务学习状态");
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            getView().dismissLoadingDialog();
                        }
                    });
        } else {
            getQuestionMarkerAndLearnTask(courseTask);
        }
    }

    /**
     * Markers are fetched only when the server supports them and a user is logged in. Otherwise,
     * or when the fetch fails, the view gets null markers and the task still opens.
     */
    private void getQuestionMarkerAndLearnTask(CourseTaskBean task) {
        if (isQuestionMarkerSupport() && UserHelper.isLogin()) {
            mCourseService.getQuestionMarker(task.id, WeldemexApp.app.token)
                    .subscribe(new BaseSubscriber<List<QuestionMarker>>(mSubscriptions) {
                        @Override
                        public void onNext(List<QuestionMarker> questionMarkers) {
                            getView().learnTask(task, mCourseProject, mCourseMember, questionMarkers);
                        }

                        @Override
                        public void onError(ErrorResult.Error error) {
                            getView().showToast(error.message);
                            //获取问题出现错误, questionMarker 为 null
                            getView().learnTask(task, mCourseProject, mCourseMember, null);
                        }
                    });
        } else {
            getView().learnTask(task, mCourseProject, mCourseMember, null);
        }
    }

    @Override
    public void learnTask(int lessonId) {
        // Resolves a lesson id to its task, then takes the same check-and-open path as
        // learnTask(CourseTaskBean).
        mTaskService.getCourseTask(mCourseProjectId, lessonId, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<CourseTaskBean>(mSubscriptions) {
                    @Override
                    public void onNext(CourseTaskBean courseTask) {
                        learnTask(courseTask);
                    }
                });
    }

    /**
     * Catalogue and rank are always present. Notes, question, topic and review follow in that
     * order, each only when the school setting enables it.
     */
    public List<CourseStudyTabEnum> initCourseModules(boolean isJoin) {
        List<CourseStudyTabEnum> courseTabs = new ArrayList<>();
        courseTabs.add(CourseStudyTabEnum.catalogue);
        courseTabs.add(CourseStudyTabEnum.rank);
        // 笔记
        if (mSchoolService.isShowCourseNote() && CompatibleUtils.isSupportVersion(28)) {
            courseTabs.add(CourseStudyTabEnum.notes);
        }
        if (mSchoolService.isShowCourseQuestion()) {
            courseTabs.add(CourseStudyTabEnum.question);
        }
        if (mSchoolService.isShowCourseThread()) {
            courseTabs.add(CourseStudyTabEnum.topic);
        }

        if (mSchoolService.isShowCourseReview()) {
            courseTabs.add(CourseStudyTabEnum.review);
        }

        return courseTabs;
    }

    @Override
    public boolean isJoin() {
        return mIsJoin;
    }

    @Override
    public boolean isTaskDisplay() {
        // False until subscribe has loaded mGoods, and always false without a positive goods id.
        return mGoods != null && mGoodsId > 0 && mGoods.isCurrentSpecsTaskDisplay();
    }

    @Override
    public void syncLoginUserInfo() {
        mUserService.getLoginUser(WeldemexApp.app.token).subscribe(new BaseSubscriber<User>(mSubscriptions) {
            @Override
            public void onNext(User user) {
                // Replaces the locally stored user with the copy from the server.
                mUserService.saveUserInfo(user);
            }
        });
    }

    @Override
    public void initPlayQuestion(CourseTaskBean task) {
        // Unlike getQuestionMarkerAndLearnTask, a failure here only shows a toast and never passes
        // markers on to the view.
        mCourseService.getQuestionMarker(task.id, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<List<QuestionMarker>>(mSubscriptions) {
                    @Override
                    public void onNext(List<QuestionMarker> questionMarkers) {
                        getView().setQuestionMarkers(task, questionMarkers);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        getView().showToast(error.message);
                    }
                });
    }

    @Override
    public void confirmQuestionAnswer(CourseTaskBean task, MarkerItemResponse response) {
        // Submits the answers for this task's marker; the server's ItemReport goes straight to the
        // view.
        mCourseService.saveQuestionMarkerResponse(task.id, response, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<ItemReport>(mSubscriptions) {
                    @Override
                    public void onNext(ItemReport itemReport) {
                        getView().showQuestionMarkerReport(itemReport);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        getView().showToast(error.message);
                    }
                });

    }

    @Override
    public LessonItemBean getCachedLesson(int taskId) {
        User user = ApiTokenUtils.getUserInfo();
        SchoolInfo currentSchool = new SchoolServiceImpl().getCurrentSchool();
        if(user == null || currentSchool == null){
            return null;
        }
        if(LessonDownloadHelper.queryM3U8ModelForFinish(user.id, taskId) == null){
            return null;
        }
        return mDownloadService.getLessonCache(taskId);
    }

    private void saveCourseData(){
        // Called only when the user has joined, with mCourseProject already set by the combiner.
        RoomDatabase.getInstance().getCourseDao().save(new CourseDB().from(mCourseProject));
        if(mClassRoomId > 0){
            saveClassRoomCoursesData();
        }
    }

    private void saveClassRoomCoursesData(){
        ClassRoomCoursesDB classRoomCoursesDB = new ClassRoomCoursesDB();
        classRoomCoursesDB.classroomId = mClassRoomId;
        classRoomCoursesDB.courseId = mCourseProjectId;
        classRoomCoursesDB.parentCourseId = mCourseProject.parentId;
        // With no courseSet, courseSetId keeps its default value.
        if(mCourseProject.courseSet != null){
            classRoomCoursesDB.courseSetId = mCourseProject.courseSet.id;
        }
        RoomDatabase.getInstance().getClassRoomCoursesDao().save(classRoomCoursesDB);
    }

    /**
     * Question markers need server version support; used to decide whether markers are fetched
     * before a task opens.
     */
    private boolean isQuestionMarkerSupport() {
        return CompatibleUtils.isSupportVersion(13);
    }
}
