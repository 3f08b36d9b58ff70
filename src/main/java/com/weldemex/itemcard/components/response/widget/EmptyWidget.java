/*
 * Minimal widget that inflates the empty layout and finds only its empty-text view. It loads no
 * data, restores no result and keeps the inherited stem text, and it takes its question through
 * the constructor.
 */
package com.weldemex.itemcard.components.response.widget;

import android.content.Context;
import android.widget.TextView;

import com.weldemex.itemcard.R;
import com.weldemex.itemcard.bean.ItemQuestion;

import java.util.List;

public class EmptyWidget extends BaseWidget {

    private TextView mTvEmpty;

    public EmptyWidget(Context context, ItemQuestion question) {
        super(context);
        // This is set after super(), so initView() has already run without a question; it must be
        // set before init() is called.
        mItemQuestion = question;
    }

    @Override
    public int getWidgetLayoutId() {
        return R.layout.item_card_widget_empty;
    }

    @Override
    public void initView() {
        mTvEmpty = findViewById(R.id.question_empty);
    }

    @Override
    protected String getQuestionStem() {
        return super.getQuestionStem();
    }

    @Override
    protected void initData() {
        //nothing
    }

    @Override
    protected void restoreResult(List<String> list) {
        //nothing
    }
}
