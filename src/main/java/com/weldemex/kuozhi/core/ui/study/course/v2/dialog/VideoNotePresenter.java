/*
 * Saves a note through the course service and loads the user's note for a task through the user
 * service. Both results are routed back to the dialog through its view interface.
 */
package com.weldemex.kuozhi.core.ui.study.course.v2.dialog;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.bean.study.note.Note;
import com.weldemex.kuozhi.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.kuozhi.core.module.study.course.service.ICourseService;
import com.weldemex.kuozhi.core.module.user.service.IUserService;
import com.weldemex.kuozhi.core.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.core.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;

public class VideoNotePresenter extends BaseRecyclePresenter<VideoNoteContract.View>
        implements VideoNoteContract.Presenter {

    /**
     * Handles saving.
     */
    private final ICourseService mCourseService = new CourseServiceImpl();
    /**
     * Handles loading.
     */
    private final IUserService mUserService = new UserServiceImpl();

    public VideoNotePresenter(VideoNoteContract.View view) {
        super(view);
    }

    @Override
    public void saveNote(int courseId,int taskId, String content, int isPublic) {
        mCourseService.addTaskNote(courseId,taskId, content, isPublic)
                .subscribe(new BaseSubscriber<Note>() {
                    @Override
                    public void onNext(Note note) {
                        // On success, shows a toast and closes the dialog through the view.
                        ToastUtils.showShort("保存成功!");
                        getView().close();
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        // Shows the server's message and leaves the dialog open, so the text is
                        // kept for another attempt once the throttle window has passed.
                        ToastUtils.showShort(e.message);
                    }
                });
    }

    @Override
    public void getTaskNote(int taskId) {
        mUserService.getUserTaskNote(taskId)
                .subscribe(new BaseSubscriber<Note>() {
                    // Only onNext is overridden. On failure, showNote is never called and the
                    // editor keeps what it has, subject to BaseSubscriber's default handling.
                    @Override
                    public void onNext(Note note) {
                        getView().showNote(note);
                    }
                });
    }
}
