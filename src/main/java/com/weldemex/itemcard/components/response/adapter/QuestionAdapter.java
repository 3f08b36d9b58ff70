/*
 * Supplies the ViewPager with one answer widget per question, choosing the widget type from the
 * question's answer mode. Each page is built on demand in instantiateItem: a strategy object is
 * created and given the item, this adapter as its listener and its position. It is then
 * initialised, and its widget view is added to the container and returned as the page key. Widget
 * prev/next requests come back here and are passed unchanged to the listener set by
 * setResponseListener. Both setItem and setResponseListener must be called before pages are built.
 */
package com.weldemex.itemcard.components.response.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.components.listener.ResponseListener;
import com.weldemex.itemcard.components.response.widget.AnswerModeStrategy;
import com.weldemex.itemcard.components.response.widget.ChoiceWidget;
import com.weldemex.itemcard.components.response.widget.EmptyWidget;
import com.weldemex.itemcard.components.response.widget.RichTextWidget;
import com.weldemex.itemcard.components.response.widget.SingleChoiceWidget;
import com.weldemex.itemcard.components.response.widget.TextWidget;
import com.weldemex.itemcard.components.response.widget.TrueFalseWidget;
import com.weldemex.itemcard.components.response.widget.UncertainChoiceWidget;

import java.util.List;

public class QuestionAdapter extends PagerAdapter implements ResponseListener {

    private Context mContext;
    private List<ItemQuestion> mItemQuestions;
    /**
     * Holds only the strategy of the most recently built page; each instantiateItem call
     * overwrites it.
     */
    private AnswerModeStrategy mAnswerModeStrategy;
    private Item mItem;
    private ResponseListener mResponseListener;

    public QuestionAdapter(Context context, List<ItemQuestion> itemQuestions) {
        mContext = context;
        mItemQuestions = itemQuestions;
    }

    public void setItem(Item item) {
        this.mItem = item;
    }

    @Override
    public int getCount() {
        return mItemQuestions.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the widget view returned by instantiateItem, so it can be removed
        // directly.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        mAnswerModeStrategy = switchQuestionWidget(mItemQuestions.get(position));
        mAnswerModeStrategy.setItem(mItem);
        mAnswerModeStrategy.setResponseListener(this);
        mAnswerModeStrategy.setWidgetPosition(position);
        mAnswerModeStrategy.init();
        container.addView(mAnswerModeStrategy.getWidget());
        // Returning the view itself as the page key is what lets the identity check in
        // isViewFromObject work.
        return mAnswerModeStrategy.getWidget();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Maps each answer mode to its widget class. A mode with no case returns null, and
     * instantiateItem then throws a NullPointerException at setItem.
     */
    private AnswerModeStrategy switchQuestionWidget(ItemQuestion question) {
        switch (question.getAnswerMode()) {
            case single_choice:
                return new SingleChoiceWidget(mContext, question);
            case choice:
                return new ChoiceWidget(mContext, question);
            case uncertain_choice:
                return new UncertainChoiceWidget(mContext, question);
            case text:
                return new TextWidget(mContext, question);
            case rich_text:
                return new RichTextWidget(mContext, question);
            case true_false:
                return new TrueFalseWidget(mContext, question);
            case empty:
                return new EmptyWidget(mContext, question);
        }
        return null;
    }

    @Override
    public boolean onPrevPage(int currentWidgetIndex) {
        // Forwards the index unchanged. With ResponseComponent as the listener, index 0 goes on to
        // the mediator.
        return mResponseListener.onPrevPage(currentWidgetIndex);
    }

    @Override
    public boolean onNextPage(int currentWidgetIndex) {
        return mResponseListener.onNextPage(currentWidgetIndex);
    }

    public void setResponseListener(ResponseListener listener) {
        this.mResponseListener = listener;
    }
}
