/*
 * Notes tab of the study list: loads courses with notes page by page through getNoteCourses and
 * opens a course's note list when it is tapped.
 */
package com.weldemex.kuozhi.core.ui.study;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldemex.kuozhi.core.ui.user.note.UserNoteListActivity;

public class MyNoteFragment extends BaseStudyTypeListFragment<MyNoteAdapter> {

    public static MyNoteFragment newInstance(int index) {
        MyNoteFragment fragment = new MyNoteFragment();
        Bundle args = new Bundle();
        // The index is stored under ARG_INDEX so that type 47 events can target this instance.
        args.putInt(ARG_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MyNoteAdapter createAdapter() {
        return new MyNoteAdapter();
    }

    @Override
    protected void getListData() {
        // getNoteCourses sends the current mOffset, so load-more requests continue from the rows
        // already shown.
        getNoteCourses();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the note list for the CourseProject at the tapped position.
        UserNoteListActivity.launch(mAdapter.getItem(position));
    }
}
