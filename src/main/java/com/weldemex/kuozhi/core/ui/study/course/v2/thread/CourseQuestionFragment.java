/*
 * Fills the questions tab with the titles of the course's threads of type "question", fetched in
 * one request with the fixed arguments 0 and 20.
 */
package com.weldemex.kuozhi.core.ui.study.course.v2.thread;

import com.weldemex.kuozhi.core.bean.study.thread.CourseThread;
import com.weldemex.kuozhi.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.kuozhi.core.ui.study.course.v2.CourseTabListFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The questions tab: the questions learners asked in the course.
 */
public class CourseQuestionFragment extends CourseTabListFragment {

    @Override
    protected Observable<List<String>> load(int courseId) {
        // Only titles are shown, one line per thread; CourseTopicFragment makes the same call with
        // "discussion".
        return new CourseServiceImpl().getCourseThreads(courseId, "question", 0, 20).map(page -> {
            List<String> lines = new ArrayList<>();
            for (CourseThread thread : page.data) {
                lines.add(thread.title);
            }
            return lines;
        });
    }
}
