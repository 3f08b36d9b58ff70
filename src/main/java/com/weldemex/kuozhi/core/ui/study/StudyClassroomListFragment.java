/*
 * Lists the classrooms the user has joined: getListData requests them, and ClassroomAdapter shows
 * each one's cover, title and course count.
 */
package com.weldemex.kuozhi.core.ui.study;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.classroom.ClassroomBean;

import java.util.Locale;

/**
 * The classrooms tab: the classrooms the user has joined.
 */
public class StudyClassroomListFragment extends BaseStudyTypeListFragment<StudyClassroomListFragment.ClassroomAdapter> {

    public static StudyClassroomListFragment newInstance(int index) {
        // The index goes into the fragment's arguments through withIndex.
        return StudyTypeListAdapter.withIndex(new StudyClassroomListFragment(), index);
    }

    @Override
    protected ClassroomAdapter createAdapter() {
        return new ClassroomAdapter();
    }

    @Override
    protected void getListData() {
        getMyStudyClassRoom();
    }

    static class ClassroomAdapter extends StudyTypeListAdapter<ClassroomBean> {

        @Override
        protected String cover(ClassroomBean item) {
            return large(item.cover);
        }

        @Override
        protected void bind(BaseViewHolder helper, ClassroomBean item) {
            helper.setText(R.id.tv_title, item.title);
            // courseNum is formatted with the default locale into the third-title template; a
            // count of 6 prints as 6 inside it.
            helper.setText(R.id.tv_third_title, String.format(Locale.getDefault(), "共%d门课程", item.courseNum));
        }
    }
}
