/*
 * Holds a course id, a task and an optional listener. stickyFinish asks the task service to finish
 * that task and passes the returned TaskEvent to the listener. onInvoke only records the context
 * in the protected mContext.
 */
package com.weldemex.kuozhi.core.ui.study.common.helper;

import android.content.Context;

import com.weldemex.kuozhi.core.bean.study.common.TaskEvent;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.module.study.task.service.ITaskService;
import com.weldemex.kuozhi.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;

/**
 * Marks a course task finished for the user on the server, from the screen it was invoked on, and
 * tells its listener the task's new result.
 */
public class BaseTaskFinishHelper {

    private final int mCourseId;
    private final CourseTaskBean mCourseTask;
    private final SimpleTaskFinishActionListener mActionListener;
    private final ITaskService mTaskService = new TaskServiceImpl();
    protected Context mContext;

    /**
     * Package-private: it is built through TaskFinishHelper.Builder, which supplies all three
     * values.
     */
    BaseTaskFinishHelper(int courseId, CourseTaskBean courseTask, SimpleTaskFinishActionListener actionListener) {
        mCourseId = courseId;
        mCourseTask = courseTask;
        mActionListener = actionListener;
    }

    public void onInvoke(Context context) {
        mContext = context;
    }

    public void stickyFinish() {
        // The task must be set by then, as its id is read here.
        mTaskService.finishTask(mCourseId, mCourseTask.id).subscribe(new BaseSubscriber<TaskEvent>() {
            @Override
            public void onNext(TaskEvent taskEvent) {
                // The listener is optional; without one, the reply is dropped.
                if (mActionListener != null) {
                    mActionListener.onShowFinishDialog(taskEvent);
                }
            }
        });
    }
}
