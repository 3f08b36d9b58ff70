/*
 * Binds CourseProject items into the shared study list row for the notes list, and implements
 * LoadMoreModule so the list can load pages on scroll.
 */
package com.weldemex.kuozhi.core.ui.study;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.module.Constants;

import java.util.Locale;

public class MyNoteAdapter extends BaseQuickAdapter<CourseProject, BaseViewHolder> implements LoadMoreModule {

    public MyNoteAdapter() {
        super(R.layout.item_study_type_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseProject item) {
        // The cover comes from item.courseSet.cover.large, so courseSet and its cover must be
        // non-null for every item.
        Glide.with(getContext())
                .load(item.courseSet.cover.large)
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into((ImageView) helper.getView(R.id.card_cover));
        // The type badge row is hidden for note entries.
        helper.setGone(R.id.ll_item_type, true);

        helper.setText(R.id.tv_title, item.courseSet.title);

        helper.setVisible(R.id.tv_second_title, true);
        // The second line shows courseSetTitle under the course set title.
        helper.setText(R.id.tv_second_title, item.courseSetTitle);

        // Shows publishedTaskNum in the "共%d课时" template, e.g. 12 becomes "共12课时".
        helper.setText(R.id.tv_third_title,
                String.format(Locale.getDefault(), "共%d课时", item.publishedTaskNum));

        helper.setVisible(R.id.tv_third_subtitle, true);
        helper.setVisible(R.id.v_divider, true);
        // Shows learnedNum in the "已学%d课时" template, e.g. 5 becomes "已学5课时".
        helper.setText(R.id.tv_third_subtitle,
                String.format(Locale.getDefault(), "已学%d课时", item.learnedNum));
    }

    /**
     * Returns the library's default load-more module, which the base fragment reaches through
     * getLoadMoreModule().
     */
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
