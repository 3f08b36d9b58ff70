/*
 * Binds each UserExamRank to an item_test_rank row by filling four text views. Implementing
 * LoadMoreModule is what gives this BaseQuickAdapter the library's load-more support.
 */
package com.weldemex.kuozhi.core.ui.study.task.catalog.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.task.UserExamRank;

/**
 * A test's ranking: place, student, score and when the test was taken, loading more as it scrolls.
 */
public class ExamRankAdapter extends BaseQuickAdapter<UserExamRank, BaseViewHolder> implements LoadMoreModule {

    public ExamRankAdapter() {
        super(R.layout.item_test_rank);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserExamRank item) {
        // convert runs each time a row is bound, so every field is set on every call and no text
        // is left over from a recycled row.
        helper.setText(R.id.tv_student_rank, item.getRanking());
        helper.setText(R.id.tv_student_nickname, item.getNickname());
        helper.setText(R.id.tv_student_score, item.getScore());
        helper.setText(R.id.tv_student_test_time, item.getTestTime());
    }
}
