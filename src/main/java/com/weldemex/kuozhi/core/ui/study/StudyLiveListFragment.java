/*
 * Lists the live course sets the user studies: getListData requests them, and LiveCourseSetAdapter
 * shows each one's cover and title, with liveTitle as the third line.
 */
package com.weldemex.kuozhi.core.ui.study;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.courseset.Study;

/**
 * The live tab: the live course sets the user studies, each with its next session.
 */
public class StudyLiveListFragment extends BaseStudyTypeListFragment<StudyLiveListFragment.LiveCourseSetAdapter> {

    public static StudyLiveListFragment newInstance(int index) {
        // The tab index is stored in the arguments by withIndex.
        return StudyTypeListAdapter.withIndex(new StudyLiveListFragment(), index);
    }

    @Override
    protected LiveCourseSetAdapter createAdapter() {
        return new LiveCourseSetAdapter();
    }

    @Override
    protected void getListData() {
        getMyStudyLiveCourseSet();
    }

    static class LiveCourseSetAdapter extends StudyTypeListAdapter<Study> {

        @Override
        protected String cover(Study item) {
            return large(item.cover);
        }

        @Override
        protected void bind(BaseViewHolder helper, Study item) {
            helper.setText(R.id.tv_title, item.title);
            // liveTitle goes in the third title, where the other tabs put their counts.
            helper.setText(R.id.tv_third_title, item.liveTitle);
        }
    }
}
