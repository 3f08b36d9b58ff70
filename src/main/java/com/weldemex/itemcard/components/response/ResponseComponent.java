/*
 * Pages through an item's questions in a ViewPager, with one answer widget per question, and keeps
 * the mediator in step with the pager. initView and setMediator must both run before setQuestions,
 * because building the adapter uses the pager and reads the mediator's item. When a page is
 * selected, the component records its index, resizes the pager for that page and reports the
 * question to the mediator. Widget requests to move back from the first question or forward from
 * the last one go to the mediator's prevPage or nextPage; any other request moves the pager by one
 * page.
 */
package com.weldemex.itemcard.components.response;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.itemcard.R;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.components.BaseComponent;
import com.weldemex.itemcard.components.Component;
import com.weldemex.itemcard.components.listener.ResponseListener;
import com.weldemex.itemcard.components.response.adapter.QuestionAdapter;
import com.weldemex.itemcard.mediator.Mediator;
import com.weldemex.itemcard.view.ResponseViewPager;

import java.util.List;

public class ResponseComponent extends BaseComponent implements Component, ViewPager.OnPageChangeListener, ResponseListener {
    public static final String COMPONENT_NAME = "response";
    private ResponseViewPager mQuestionPager;
    private List<ItemQuestion> mItemQuestions;
    private QuestionAdapter mQuestionAdapter;
    private Mediator mMediator;
    /**
     * Index from the last onPageSelected call; it stays 0 until a selection is reported.
     */
    private int mCurrentWidgetIndex;

    public ResponseComponent(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getComponentLayoutId() {
        return R.layout.item_card_component_response_view;
    }

    @Override
    public void initView() {
        mQuestionPager = findViewById(R.id.question_pager);
    }

    /**
     * Replaces the adapter; this listener is on the pager once, however often it is called.
     */
    public void setQuestions(List<ItemQuestion> itemQuestions) {
        this.mItemQuestions = itemQuestions;
        initAdapter();
    }

    private void initAdapter() {
        mQuestionAdapter = new QuestionAdapter(getContext(), mItemQuestions);
        mQuestionPager.setAdapter(mQuestionAdapter);
        // The limit keeps every other question page alive, so widgets are not rebuilt while
        // paging. For example, with 5 questions the limit is 4.
        mQuestionPager.setOffscreenPageLimit(mItemQuestions.size() - 1);
        mQuestionPager.removeOnPageChangeListener(this);
        mQuestionPager.addOnPageChangeListener(this);
        mQuestionAdapter.setItem(mMediator.getItem());
        // The adapter sends its widgets' prev/next requests back to onPrevPage and onNextPage
        // here.
        mQuestionAdapter.setResponseListener(this);
    }

    @Override
    public void setMediator(Mediator mediator) {
        mMediator = mediator;
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentWidgetIndex = position;
        mQuestionPager.resetHeight(position);
        // Uses the same position to pick the question, so the list must match the adapter's pages.
        mMediator.setQuestionIndex(mItemQuestions.get(position));
    }

    public int getQuestionWidgetIndex() {
        return mCurrentWidgetIndex;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public boolean onPrevPage(int currentWidgetIndex) {
        // Only the first question hands off to the mediator; in that case the mediator's result is
        // returned instead of true.
        if (currentWidgetIndex == 0) {
            return mMediator.prevPage();
        }
        mQuestionPager.setCurrentItem(currentWidgetIndex - 1);
        return true;
    }

    @Override
    public boolean onNextPage(int currentWidgetIndex) {
        int questionCount = mItemQuestions.size();
        int nextWidgetIndex = currentWidgetIndex + 1;
        // With 3 questions, index 2 gives next index 3, which equals the count, so the mediator's
        // nextPage decides. Index 0 moves the pager to 1 and returns true.
        if (questionCount == nextWidgetIndex) {
            return mMediator.nextPage();
        }
        mQuestionPager.setCurrentItem(nextWidgetIndex);
        return true;
    }

    /**
     * The null check lets this be called before initView. The position is passed on without a
     * range check.
     */
    public void redirectToQuestionPage(int position) {
        if (mQuestionPager != null) {
            mQuestionPager.setCurrentItem(position);
        }
    }

    @Override
    public String getName() {
        return COMPONENT_NAME;
    }
}
