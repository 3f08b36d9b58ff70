/*
 * Each constant pairs a tab title string resource with the fully qualified class name of the
 * fragment for that tab. getTitle turns the resource id into text on each call, and
 * getFragmentName returns the stored class name. Declaration order here is not tab order:
 * CourseStudyPresenter.initCourseModules builds the list, with catalogue and rank first.
 */
package com.weldemex.kuozhi.core.ui.study.course.v2;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.study.classroom.rank.TestRankFragment;
import com.weldemex.kuozhi.core.ui.study.course.v2.catalogue.CourseCatalogueFragment;
import com.weldemex.kuozhi.core.ui.study.course.v2.note.CourseNoteFragment;
import com.weldemex.kuozhi.core.ui.study.course.v2.review.CourseReviewFragment;
import com.weldemex.kuozhi.core.ui.study.course.v2.thread.CourseQuestionFragment;
import com.weldemex.kuozhi.core.ui.study.course.v2.thread.CourseTopicFragment;

public enum CourseStudyTabEnum {
    catalogue(R.string.table_of_contents, CourseCatalogueFragment.class.getName()),
    question(R.string.label_menu_qa, CourseQuestionFragment.class.getName()),
    topic(R.string.label_menu_topic, CourseTopicFragment.class.getName()),
    notes(R.string.label_notes, CourseNoteFragment.class.getName()),
    rank(R.string.label_rank, TestRankFragment.class.getName()),
    review(R.string.course_menu_rate, CourseReviewFragment.class.getName());;

    private int titleResId;
    private String fragmentName;

    CourseStudyTabEnum(int id, String fragmentName) {
        this.titleResId = id;
        this.fragmentName = fragmentName;
    }

    public String getTitle() {
        // Resolved on every call rather than stored, so the text comes from the current resources.
        return StringUtils.getString(titleResId);
    }

    public String getFragmentName() {
        return fragmentName;
    }
}
