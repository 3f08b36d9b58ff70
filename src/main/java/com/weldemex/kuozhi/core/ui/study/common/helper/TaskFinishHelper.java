package com.weldemex.kuozhi.core.ui.study.common.helper;

import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;

/**
 * Builds the helper that finishes a course's task.
 */
public class TaskFinishHelper {

    private final BaseTaskFinishHelper mHelper;

    private TaskFinishHelper(Builder builder) {
        mHelper = new BaseTaskFinishHelper(builder.mCourseId, builder.mCourseTask, builder.mActionListener);
    }

    public BaseTaskFinishHelper get() {
        return mHelper;
    }

    public static class Builder {
        private int mCourseId;
        private CourseTaskBean mCourseTask;
        private SimpleTaskFinishActionListener mActionListener;

        public Builder setCourseId(int courseId) {
            mCourseId = courseId;
            return this;
        }

        public Builder setCourseTask(CourseTaskBean courseTask) {
            mCourseTask = courseTask;
            return this;
        }

        /**
         * Whether the course lets its tasks be finished by hand; a finish that a result brings
         * (stickyFinish) does not depend on it.
         */
        public Builder setEnableFinish(int enableFinish) {
            return this;
        }

        public Builder setActionListener(SimpleTaskFinishActionListener actionListener) {
            mActionListener = actionListener;
            return this;
        }

        public TaskFinishHelper build() {
            return new TaskFinishHelper(this);
        }
    }
}
