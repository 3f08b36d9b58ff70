/*
 * Lists everything the user has joined in one tab. getListData asks for the joined items,
 * JoinedItemAdapter draws each with its type badge, and a click opens a course's page.
 */
package com.weldemex.kuozhi.core.ui.study;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.course.JoinedItem;
import com.weldemex.kuozhi.core.ui.study.course.CourseProjectActivity;

/**
 * The "all" tab: everything the user has joined, each with the kind it is.
 */
public class StudyAllListFragment extends BaseStudyTypeListFragment<StudyAllListFragment.JoinedItemAdapter> {

    public static StudyAllListFragment newInstance(int index) {
        // withIndex stores the index in the arguments under ARG_INDEX before the fragment is
        // returned.
        return StudyTypeListAdapter.withIndex(new StudyAllListFragment(), index);
    }

    @Override
    protected JoinedItemAdapter createAdapter() {
        return new JoinedItemAdapter();
    }

    @Override
    protected void getListData() {
        getMeJoined();
    }

    /**
     * A course opens its course page; the other kinds have no screen here.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        JoinedItem item = mAdapter.getItem(position);
        if ("course".equals(item.type)) {
            // No classroom is given here, so 0 is passed.
            CourseProjectActivity.launch(mContext, item.id, 0);
        }
    }

    static class JoinedItemAdapter extends StudyTypeListAdapter<JoinedItem> {

        @Override
        protected String cover(JoinedItem item) {
            return large(item.cover);
        }

        @Override
        protected void bind(BaseViewHolder helper, JoinedItem item) {
            helper.setText(R.id.tv_title, item.title);
            // convert hides the type badge on every row before bind runs, so this adapter must
            // show it again. Its text is the raw type string, such as course.
            helper.setGone(R.id.ll_item_type, false);
            helper.setText(R.id.tv_item_type, item.type);
        }
    }
}
