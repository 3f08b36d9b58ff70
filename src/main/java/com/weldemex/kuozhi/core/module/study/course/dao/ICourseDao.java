package com.weldemex.kuozhi.core.module.study.course.dao;

import com.weldemex.itemcard.bean.ItemReport;
import com.weldemex.kuozhi.core.bean.Member;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.app.http.ResultRes;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.course.StudyCourse;
import com.weldemex.kuozhi.core.bean.study.courseset.Study;
import com.weldemex.kuozhi.core.bean.study.note.Note;
import com.weldemex.kuozhi.core.bean.study.review.Review;
import com.weldemex.kuozhi.core.bean.study.task.CloudTaskResourceBean;
import com.weldemex.kuozhi.core.bean.study.task.MarkerItemResponse;
import com.weldemex.kuozhi.core.bean.study.task.QuestionMarker;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * <p>
 * 课程学习的相关接口
 * </p>
 */
public interface ICourseDao {

    /**
     * 获取课程信息
     */
    Observable<CourseProject> getCourse(int courseId,String token);

    /**
     * 获取课程列表
     * @param requestParams 请求参数
     * @return 课程实体类列表
     */
    Observable<DataPageResult<CourseProject>> getCourseProjects(Map<String, String> requestParams);

    /**
     * 获取公开课列表
     * @param requestParams 请求参数
     * @return 课程实体类列表
     */
    Observable<DataPageResult<CourseProject>> getOpenCourses(Map<String, String> requestParams);

    /**
     * 获取课程评价列表
     */
    Observable<DataPageResult<Review>> getCourseReviews(int courseId, int offset, int limit);

    /**
     * 提交课程评价，使用token
     */
    Observable<Review> createReview(int courseId, String content, int rating,String token);

    /**
     * 提交课程评价，使用token
     */
    Observable<Review> createReview_v3(String token,int courseId, String content, int rating);

    /**
     * 课程浏览计数
     */
    Observable<JsonObject> doCourseView(int courseId,String token);

    /**
     * 获取自己账户在某个课程的学员资料
     */
    Observable<Member> getMyCourseMember(int courseId,String token);

    /**
     * 获取课程的学员
     */
    Observable<DataPageResult<Member>> getCourseMembers(int courseId, String role, int offset, int limit);

    /**
     * 加入免费或者Vip课程
     */
    Observable<Member> joinFreeOrVipCourse(int courseId,String token);

    /**
     * 获取教学计划列表
     */
    Observable<DataPageResult<StudyCourse>> getMyStudyCourse(int offset, int limit,String token);

    /**
     * 根据会员等级获取课程列表
     */
    Observable<DataPageResult<CourseProject>> getCourseByLevelId(int levelId, int offset, int limit, int parentId, String sort,String token);

    /**
     * 获取题目标记
     */
    Observable<List<QuestionMarker>> getQuestionMarker(int taskId,String token);

    /**
     * 提交题目标记的结果
     */
    Observable<ItemReport> saveQuestionMarkerResponse(int taskId, MarkerItemResponse markerItemResponse,String token);

    /**
     * 获取任务资源
     */
    Observable<CloudTaskResourceBean> getTaskResource(int courseId, int taskId, String version, int playAudio, int preview,String token);

    /**
     * 获取公开课的任务资源
     */
    Observable<CloudTaskResourceBean> getOpenTaskResource(int openCourseId, int lessonId, String version,String token);

    /**
     * 获取课程笔记列表
     */
    Observable<DataPageResult<Note>> getCourseNotes(int courseId, int offset, int limit);

    /**
     * 获取课程笔记详情
     */
    Observable<Note> getCourseNoteDetail(int courseId, int noteId);

    /**
     * 添加任务笔记
     */
    Observable<Note> addTaskNote(int courseId, int taskId, String content, int isShare,String token);

    /**
     * 获取有笔记的课程列表
     */
    Observable<DataPageResult<CourseProject>> getNoteCourses(int offset, int limit,String token);

    Observable<DataPageResult<Study>> getMyLiveCourseSets(int offset, int limit, String token);

    /**
     * 笔记点赞
     */
    Observable<ResultRes> likeNote(int courseId, int noteId);

    /**
     * 笔记取消点赞
     */
    Observable<ResultRes> unLikeNote(int courseId, int noteId);

    /**
     * 退出课程
     */
    Observable<JsonObject> leaveCourse(int courseId,String token);
}
