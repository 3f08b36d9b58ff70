package com.weldemex.kuozhi.core.ui.study;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.module.Constants;

/**
 * A study tab list's rows (item_study_type_list): the cover, the type badge hidden unless bind
 * shows it, and what bind fills in.
 */
abstract class StudyTypeListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> implements LoadMoreModule {

    StudyTypeListAdapter() {
        super(R.layout.item_study_type_list);
    }

    /**
     * The list page with the index its tab has, as StudyFragment creates them.
     */
    static <F extends Fragment> F withIndex(F fragment, int index) {
        Bundle args = new Bundle();
        args.putInt(BaseStudyTypeListFragment.ARG_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    static String large(CourseProject.Cover cover) {
        return cover == null ? null : cover.large;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, T item) {
        Glide.with(getContext())
                .load(cover(item))
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into((ImageView) helper.getView(R.id.card_cover));
        helper.setGone(R.id.ll_item_type, true);
        bind(helper, item);
    }

    protected abstract String cover(T item);

    protected abstract void bind(BaseViewHolder helper, T item);
}
