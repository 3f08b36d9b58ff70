/*
 * Lists the courses the user studies. getListData requests them, and StudyCourseAdapter shows the
 * course set's cover and title over the course's own title and lesson counts. A click opens the
 * course page.
 */
package com.weldemex.kuozhi.core.ui.study;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.course.StudyCourse;
import com.weldemex.kuozhi.core.ui.study.course.CourseProjectActivity;

import java.util.Locale;

/**
 * The courses tab: the courses the user has joined, with the tasks learned.
 */
public class StudyCourseListFragment extends BaseStudyTypeListFragment<StudyCourseListFragment.StudyCourseAdapter> {

    public static StudyCourseListFragment newInstance(int index) {
        return StudyTypeListAdapter.withIndex(new StudyCourseListFragment(), index);
    }

    @Override
    protected StudyCourseAdapter createAdapter() {
        return new StudyCourseAdapter();
    }

    @Override
    protected void getListData() {
        getMyStudyCourse();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked course's id opens its page with classroom 0.
        CourseProjectActivity.launch(mContext, mAdapter.getItem(position).id, 0);
    }

    static class StudyCourseAdapter extends StudyTypeListAdapter<StudyCourse> {

        @Override
        protected String cover(StudyCourse item) {
            // A course without its course set gets a null cover.
            return item.courseSet == null ? null : large(item.courseSet.cover);
        }

        @Override
        protected void bind(BaseViewHolder helper, StudyCourse item) {
            helper.setText(R.id.tv_title, item.courseSetTitle);
            // Of the shown adapters, only this one turns on the second title, the third subtitle
            // and their divider in the shared row.
            helper.setVisible(R.id.tv_second_title, true);
            helper.setText(R.id.tv_second_title, item.title);
            // The third title carries the published task count and the subtitle carries the
            // learned count, e.g. 12 and 5 when five of twelve are learned.
            helper.setText(R.id.tv_third_title, String.format(Locale.getDefault(), "共%d课时", item.publishedTaskNum));
            helper.setVisible(R.id.tv_third_subtitle, true);
            helper.setVisible(R.id.v_divider, true);
            helper.setText(R.id.tv_third_subtitle, String.format(Locale.getDefault(), "已学%d课时", item.learnedNum));
        }
    }
}
