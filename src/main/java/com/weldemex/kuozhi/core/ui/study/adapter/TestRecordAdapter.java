/*
 * Binds each test answer record to a list row: title, course name with its first two characters
 * tinted gray, start date, and a block of score, answer-count text and result link that depends on
 * the record's status. Doing and paused records hide the score. Reviewing records hide both the
 * score and the result link. Finished records show a two-tone score plus right and total question
 * counts.
 */
package com.weldemex.kuozhi.core.ui.study.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.assessment.bean.AnswerRecordStatus;
import com.weldemex.kuozhi.commonlib.utils.TimeUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.tasks.testpaper.TestAnswerRecord;

public class TestRecordAdapter extends BaseQuickAdapter<TestAnswerRecord, BaseViewHolder> implements LoadMoreModule {

    public TestRecordAdapter() {
        super(R.layout.item_test_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, TestAnswerRecord data) {
        holder.setText(R.id.tv_test_paper_name, data.getTitle());

        SpannableString spannableString = new SpannableString(
                String.format(StringUtils.getString(R.string.test_record_course_name), data.getCourseTitle())
        );
        // Indices 0 to 2 cover the first two characters of the formatted text. setSpan throws if
        // that text is shorter than two characters, so the format resource must keep a prefix at
        // least that long.
        spannableString.setSpan(
                new ForegroundColorSpan(ColorUtils.getColor(R.color.bg_86909C)),
                0,
                2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // The begin time, not an end time, is shown as the row date, parsed from UTC and formatted
        // with the shared record pattern.
        long time = TimeUtils.getUTCtoDate(data.getBeginTime()).getTime();
        holder.setText(R.id.tv_course_name, spannableString);
        holder.setText(R.id.tv_date, TimeUtils.getTime(TimeUtils.TEST_RECORD_DATE_FORMAT, time));

        // Rows are recycled, so each branch sets the visibility and color of every
        // status-dependent view explicitly. A status that matches none of the branches leaves
        // those views as the holder last showed them.
        if (data.getStatus() == AnswerRecordStatus.doing || data.getStatus() == AnswerRecordStatus.paused) {
            holder.setVisible(R.id.tv_score, false);

            holder.setText(R.id.tv_right_answer, StringUtils.getString(R.string.test_record_item_doing));
            holder.setTextColor(R.id.tv_right_answer, ColorUtils.getColor(R.color.bg_86909C));

            holder.setVisible(R.id.tv_test_result, true);
            holder.setText(R.id.tv_test_result, StringUtils.getString(R.string.test_record_result_doing));
            holder.setTextColor(R.id.tv_test_result, ColorUtils.getColor(R.color.bg_1895E7));
        } else if (data.getStatus() == AnswerRecordStatus.reviewing) {
            holder.setVisible(R.id.tv_score, false);

            holder.setText(R.id.tv_right_answer, StringUtils.getString(R.string.test_record_item_reviewing));
            holder.setTextColor(R.id.tv_right_answer, ColorUtils.getColor(R.color.bg_FF8922));

            holder.setVisible(R.id.tv_test_result, false);
        } else if (data.getStatus() == AnswerRecordStatus.finished) {
            holder.setVisible(R.id.tv_score, true);

            String scoreStr = String.format(StringUtils.getString(R.string.test_record_score), data.getScore());
            spannableString = new SpannableString(scoreStr);
            // The first two characters are colored orange and the last character gray. For a
            // 9-character formatted score, the spans cover indices 0–2 and 8–9, and the middle
            // keeps the view's default color.
            spannableString.setSpan(
                    new ForegroundColorSpan(ColorUtils.getColor(R.color.bg_FF8922)),
                    0,
                    2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            spannableString.setSpan(
                    new ForegroundColorSpan(ColorUtils.getColor(R.color.bg_86909C)),
                    scoreStr.length() - 1,
                    scoreStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            holder.setText(R.id.tv_score, spannableString);

            // The right count fills the first placeholder and the total count the second. For
            // example, 8 right of 10 puts 8 then 10 into the resource text.
            String rightAnswerStr = String.format(
                    StringUtils.getString(R.string.test_record_item_righe_answer_count),
                    data.getRightQuestionCount(),
                    data.getQuestionCount()
            );
            holder.setText(R.id.tv_right_answer, rightAnswerStr);
            holder.setTextColor(R.id.tv_right_answer, ColorUtils.getColor(R.color.bg_86909C));


            holder.setVisible(R.id.tv_test_result, true);
            holder.setText(R.id.tv_test_result, StringUtils.getString(R.string.test_record_check_result));
            holder.setTextColor(R.id.tv_test_result, ColorUtils.getColor(R.color.bg_1895E7));
        }

    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
