package com.weldemex.kuozhi.core.ui.study;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.course.JoinedItem;

/**
 * The "all" tab: everything the user has joined, each with the kind it is.
 */
public class StudyAllListFragment extends BaseStudyTypeListFragment<StudyAllListFragment.JoinedItemAdapter> {

    public static StudyAllListFragment newInstance(int index) {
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

    static class JoinedItemAdapter extends StudyTypeListAdapter<JoinedItem> {

        @Override
        protected String cover(JoinedItem item) {
            return large(item.cover);
        }

        @Override
        protected void bind(BaseViewHolder helper, JoinedItem item) {
            helper.setText(R.id.tv_title, item.title);
            helper.setGone(R.id.ll_item_type, false);
            helper.setText(R.id.tv_item_type, item.type);
        }
    }
}
