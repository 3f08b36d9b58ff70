/*
 * Shows one assessment section as a description header above a pager of item cards, and turns each
 * card's previous and next requests into page moves within the section or hand-offs to the section
 * listener. The constructor stores its inputs and calls init, which inflates the layout, builds
 * the pager adapter from the section's items and wires two listeners. The adapter listener handles
 * requests from the cards. The page-change listener records the scroll direction in isLeft, so
 * that onPageSelected can number a new page by its first or last question. Both listeners read the
 * section bean's item list, which grows when more items are loaded.
 */
package com.weldemex.assessment.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.assessment.R;
import com.weldemex.assessment.bean.AssessmentSectionBean;
import com.weldemex.assessment.listener.ItemCardAdapterListener;
import com.weldemex.assessment.listener.SectionAdapterListener;
import com.weldemex.assessment.ui.assessment.adapter.ItemCardPagerAdapter;
import com.weldemex.itemcard.bean.ItemQuestion;

import java.util.List;

public class SectionView extends FrameLayout {

    private Context mContext;
    private FragmentManager mFragmentManager;
    private AssessmentSectionBean mSectionBean;
    private View sectionView;
    private SectionDescriptionComponent sectionDescription;

    private ViewPager mItemCardPager;
    private SectionAdapterListener mSectionAdapterListener;

    private int mQuestionsIndex;

    private int mSectionPosition;
    private boolean isInitFirstPage;
    private ItemCardPagerAdapter itemCardPagerAdapter;

    public SectionView(Context context, FragmentManager fragmentManager, AssessmentSectionBean sectionBean,int sectionPosition,SectionAdapterListener sectionAdapterListener) {
        super(context);
        this.mContext = context;
        this.mFragmentManager = fragmentManager;
        this.mSectionBean = sectionBean;
        this.mSectionAdapterListener = sectionAdapterListener;
        this.mSectionPosition = sectionPosition;

        // Field initializers have already run at this point, so both listener fields that init
        // wires are set.
        init();
    }

    void init(){
        sectionView = LayoutInflater.from(mContext).inflate(R.layout.assessment_section_view, null, false);
        sectionDescription = sectionView.findViewById(R.id.section_description);
        mItemCardPager = sectionView.findViewById(R.id.item_card_pager);

        sectionDescription.setDescription(mSectionBean);
        itemCardPagerAdapter = new ItemCardPagerAdapter(mContext, mFragmentManager, mSectionBean.getItems());
        itemCardPagerAdapter.setItemCardAdapterListener(mItemCardAdapterListener);
        mItemCardPager.setAdapter(itemCardPagerAdapter);
        // Keeps every card of the section alive off screen; for example, 5 items give a limit of
        // 4.
        mItemCardPager.setOffscreenPageLimit(mSectionBean.getItems().size() - 1);
        // Gives each section's pager its own id derived from the section position, so section 0
        // gets id 1 and pagers of different sections don't share an id.
        mItemCardPager.setId(mSectionPosition + 1);
        mItemCardPager.setOnPageChangeListener(mOnPageChangeListener);
        addView(sectionView);
    }

    /**
     * On the first card, a previous request goes to the section listener with this section's
     * position, and that listener's answer is returned; on any other card the pager steps back one
     * page.
     */
    ItemCardAdapterListener mItemCardAdapterListener = new ItemCardAdapterListener() {
        @Override
        public boolean onPrevPage(int position) {
            if (position == 0) {
                return mSectionAdapterListener.onPrevPage(mSectionPosition);
            } else{
                // The page is selected before any scroll callback, so the direction is set here.
                isLeft = false;
                mItemCardPager.setCurrentItem(position - 1);
                return true;
            }
        }

        @Override
        public boolean onNextPage(int position) {
            // On the last loaded card, if the section counts more questions than it has loaded
            // items, more are fetched, appended to the shared list, and the pager moves onto the
            // first new page. For example, with 10 of 25 loaded at position 9, the pager moves to
            // position 10. Otherwise the request passes to the section listener.
            if (mSectionBean.getItems().size() == (position + 1)) {
                // A section loaded in pages gets its next page first.
                if (mSectionBean.getAllQuestionCount() > mSectionBean.getItems().size()) {
                    mSectionAdapterListener.onLoadMoreItemData(items -> {
                        mSectionBean.getItems().addAll(items);
                        itemCardPagerAdapter.notifyDataSetChanged();
                        mItemCardPager.setCurrentItem(position + 1);
                    });
                    return true;
                }
                return mSectionAdapterListener.onNextPage(mSectionPosition);
            } else{
                // This is a forward move, so onPageSelected numbers the new page by its first
                // question.
                isLeft = true;
                mItemCardPager.setCurrentItem(position + 1);
                return true;
            }
        }

        @Override
        public void setQuestionIndex(ItemQuestion itemQuestion) {
            // indexOf on the section-wide question list gives -1 when the question is absent.
            sectionDescription.setItemNumber(getQuestionIndex(itemQuestion));
            mSectionAdapterListener.setCurrentItemQuestion(itemQuestion);
        }
    };

    private int getQuestionIndex(ItemQuestion questionBean){
        return mSectionBean.getItemQuestions().indexOf(questionBean);
    }

    /**
     * Moves the pager to the target page, then asks the adapter to show the given question within
     * that page; each step is skipped when its object is null.
     */
    public void redirectToQuestionPage(int targetPosition, int questionIndex){
        if (mItemCardPager != null){
            mItemCardPager.setCurrentItem(targetPosition);
        }

        if (itemCardPagerAdapter != null){
            itemCardPagerAdapter.redirectToQuestionPage(targetPosition, questionIndex);
        }
    }

    /**
     * Pixel offset from the previous scroll callback; it is -1 before any scroll.
     */
    private int lastValue = -1;
    /**
     * True when moving forward; it decides whether a newly selected page is numbered by its first
     * or its last question.
     */
    private boolean isLeft = true;
    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            // Scroll direction is derived from whether the pixel offset grows or shrinks
            if (positionOffset != 0) {
                // An offset that shrinks or stays the same means moving back; for example, 120
                // then 80 pixels sets isLeft to false, while 80 then 120 sets it to true.
                if (lastValue >= positionOffsetPixels) {
                    isLeft = false;
                } else if(lastValue < positionOffsetPixels) {
                    isLeft = true;
                }
            }
            lastValue = positionOffsetPixels;
            // Only the first scroll callback numbers the initial page, and it uses the page
            // position.
            if (!isInitFirstPage){
                sectionDescription.setItemNumber(position);
                isInitFirstPage = true;
            }
        }

        @Override
        public void onPageSelected(final int position) {

            // Assumes the selected page has at least one question; an empty list would throw at
            // get.
            List<ItemQuestion> questions = mSectionBean.getItems().get(position).getQuestions();
            ItemQuestion questionBean;
            if (isLeft) {
                questionBean = questions.get(0);
                Log.i("onPageScrolled","--->左划");
            } else {
                questionBean = questions.get(questions.size() - 1);
                Log.i("onPageScrolled","--->右划");
            }

            // Falls back to the page position when the chosen question is not in the section's
            // list.
            sectionDescription.setItemNumber(getQuestionIndex(questionBean) != -1 ? getQuestionIndex(questionBean) : position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    };
}
