/*
 * Fills the reviews tab from a single request for the course's reviews, made with the fixed
 * arguments 0 and 20.
 */
package com.weldemex.kuozhi.core.ui.study.course.v2.review;

import com.weldemex.kuozhi.core.bean.study.review.Review;
import com.weldemex.kuozhi.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.kuozhi.core.ui.study.course.v2.CourseTabListFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The reviews tab: each review's rating and text.
 */
public class CourseReviewFragment extends CourseTabListFragment {

    @Override
    protected Observable<List<String>> load(int courseId) {
        // Each review becomes its rating over 5, then its text: rating 4 and content "Good" give
        // "4/5  Good".
        return new CourseServiceImpl().getCourseReviews(courseId, 0, 20).map(page -> {
            List<String> lines = new ArrayList<>();
            for (Review review : page.data) {
                lines.add(review.rating + "/5  " + review.content);
            }
            return lines;
        });
    }
}
