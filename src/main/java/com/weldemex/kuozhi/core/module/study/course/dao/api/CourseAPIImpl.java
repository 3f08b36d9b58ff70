/*
 * Implements ICourseAPI by asking HttpUtils.getInstance() for a CourseAPI through createApi on
 * every call, invoking the matching endpoint, and composing the result with RxUtils.switch2Main().
 * That is the only operator applied here. Every method that takes a token except getMyCourseMember
 * passes it to addTokenHeader before createApi; methods without a token skip that step. Two
 * methods reshape their input first. addTaskNote packs its values into a form field map, and
 * saveQuestionMarkerResponse serializes its object to a JSON body through getRequestBody.
 */
package com.weldemex.kuozhi.core.module.study.course.dao.api;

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
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.util.RxUtils;
import com.weldemex.kuozhi.core.util.http.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class CourseAPIImpl implements ICourseAPI {
    @Override
    public Observable<JsonObject> leaveCourse(int courseId,String token) {
        // Sends DELETE me/course_members/{courseId} with the caller's token; the raw JsonObject
        // reply is passed through unchanged.
        return  HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseAPI.class)
                .leaveCourse(courseId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<Review>> getCourseReviews(int courseId, int offset, int limit) {
        return HttpUtils.getInstance().createApi(CourseAPI.class)
                .getCourseReviews(courseId, offset, limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<CourseProject> getCourse(int courseId,String token) {
        return HttpUtils.getInstance().addTokenHeader(token)
                .createApi(CourseAPI.class)
                .getCourse(courseId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Review> createReview(int courseId, String content, int rating, String token) {
        // The only method here that calls baseOnApi() before addTokenHeader. createReview_v3
        // targets the same path with the same content and rating fields without that call, so the
        // two differ only in that step and in parameter order.
        return HttpUtils.getInstance().baseOnApi().addTokenHeader(token).createApi(CourseAPI.class)
                .createReview(courseId, content, rating)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Review> createReview_v3(String token,int courseId, String content, int rating) {
        return  HttpUtils.getInstance().addTokenHeader(token)
                .createApi(CourseAPI.class)
                .createReview_v3(courseId, content, rating)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> doCourseView(int courseId,String token) {
        return HttpUtils.getInstance().addTokenHeader(token)
                .createApi(CourseAPI.class)
                .doCourseView(courseId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Member> getMyCourseMember(int courseId,String token) {
        // 使用当前应用保存的 token，而不是传入的 token
        return HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(CourseAPI.class)
                .getMyCourseMember(courseId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<Member>> getCourseMembers(int courseId, String role, int offset, int limit) {
        return HttpUtils.getInstance().createApi(CourseAPI.class)
                .getCourseMembers(courseId, role, offset, limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Member> joinFreeOrVipCourse(int courseId,String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseAPI.class)
                .joinFreeOrVipCourse(courseId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<StudyCourse>> getMyStudyCourse(int offset, int limit,String token) {
      // Besides the token, this request carries the static Cache-Control:1 header declared on
      // CourseAPI.getMyStudyCourse.
      return  HttpUtils.getInstance().addTokenHeader(token)
                .createApi(CourseAPI.class)
                .getMyStudyCourse(offset, limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<CourseProject>> getCourseByLevelId(int levelId, int offset, int limit, int parentId, String sort,String token) {
      return  HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseAPI.class)
                .getCourseByLevelId(levelId, offset, limit, parentId, sort)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<QuestionMarker>> getQuestionMarker(int taskId,String token) {
       return HttpUtils.getInstance().addTokenHeader(token)
                .createApi(CourseAPI.class)
                .getQuestionMarker(taskId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ItemReport> saveQuestionMarkerResponse(int taskId, MarkerItemResponse markerItemResponse,String token) {
        // The body is serialized before the request chain is built, so it reflects
        // markerItemResponse as it is at call time; later changes to the object are not sent.
        RequestBody body = getRequestBody(markerItemResponse);
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseAPI.class)
                .saveQuestionMarkerResponse(taskId, body)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<CloudTaskResourceBean> getTaskResource(int courseId, int taskId, String version, int playAudio, int preview,String token) {
       return HttpUtils.getInstance()
               .addTokenHeader(token)
               .createApi(CourseAPI.class)
               .getTaskResource(courseId, taskId, version, playAudio, preview)
               .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<CloudTaskResourceBean> getOpenTaskResource(int courseId, int lessonId, String version,String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseAPI.class)
                .getOpenTaskResource(courseId, lessonId, version)
                .compose(RxUtils.switch2Main());
    }

    /**
     * No addTokenHeader call is made. CourseAPI.getCourseNotes declares an isLogin:1 header
     * instead, and the same pairing holds for getCourseNoteDetail, likeNote and unLikeNote.
     */
    @Override
    public Observable<DataPageResult<Note>> getCourseNotes(int courseId, int offset, int limit) {
       return HttpUtils.getInstance().createApi(CourseAPI.class)
                .getCourseNotes(courseId, offset, limit)
                .compose(RxUtils.switch2Main());

    }

    @Override
    public Observable<Note> getCourseNoteDetail(int courseId, int noteId) {
        return  HttpUtils.getInstance()
                .createApi(CourseAPI.class)
                .getCourseNoteDetail(courseId, noteId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Note> addTaskNote(int courseId, int taskId, String content, int isShare,String token) {
        // The numbers become decimal strings for the form. For example, taskId 42, isShare 1 and
        // content "hi" give the fields taskId=42, content=hi and isShare=1. A HashMap keeps no
        // order, so field order in the body is not fixed. content must be non-null because
        // Retrofit rejects null @FieldMap values.
        Map<String, String> map = new HashMap<>();
        map.put("taskId", "" + taskId);
        map.put("content", content);
        map.put("isShare", "" + isShare);

        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseAPI.class)
                .addTaskNote(courseId, map)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ResultRes> likeNote(int courseId, int noteId) {
        return HttpUtils.getInstance()
                .createApi(CourseAPI.class)
                .likeNote(courseId, noteId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ResultRes> unLikeNote(int courseId, int noteId) {
        return HttpUtils.getInstance()
                .createApi(CourseAPI.class)
                .unLikeNote(courseId, noteId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<CourseProject>> getCourseProjects(Map<String, String> requestParams) {
        return HttpUtils.getInstance().createApi(CourseAPI.class)
                .getCourseProjects(requestParams)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Serializes any object with a new Gson instance and wraps the text as an application/json
     * body. OkHttp encodes the string as UTF-8 when the media type names no charset, and Gson
     * turns a null object into the text null rather than failing.
     */
    private RequestBody getRequestBody(Object object) {
       String bodyJson = new Gson().toJson(object);
       return RequestBody.create(MediaType.parse("application/json"), bodyJson);
   }

    /**
     * Unlike getOpenTaskResource, the open course list takes no token; each map entry becomes a
     * query parameter of GET open_course.
     */
    @Override
    public Observable<DataPageResult<CourseProject>> getOpenCourses(Map<String, String> requestParams) {
        return HttpUtils.getInstance()
                .createApi(CourseAPI.class)
                .getOpenCourses(requestParams)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Pages through the courses returned by GET me/note_courses, sending offset and limit as query
     * values together with the caller's token.
     */
    @Override
    public Observable<DataPageResult<CourseProject>> getNoteCourses(int offset, int limit, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseAPI.class)
                .getNoteCourses(offset, limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<Study>> getMyLiveCourseSets(int offset, int limit, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseAPI.class)
                .getMyLiveCourseSets(offset, limit)
                .compose(RxUtils.switch2Main());
    }
}
