package com.weldemex.assessment.ui.assessment.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.weldemex.assessment.bean.AssessmentSectionBean;
import com.weldemex.assessment.listener.NormalCallback;
import com.weldemex.assessment.listener.SectionAdapterListener;
import com.weldemex.assessment.listener.SectionListener;
import com.weldemex.assessment.view.SectionView;
import com.weldemex.itemcard.ItemCardFragment;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestion;

import java.util.List;

/**
 * One page per section, titled by the section's name; a section's request to leave it goes to the
 * screen's SectionListener.
 */
public class SectionPagerAdapter extends PagerAdapter implements SectionAdapterListener {

    private final Context mContext;
    private final FragmentManager mFragmentManager;
    private List<AssessmentSectionBean> mSections;
    private final SparseArray<SectionView> mSectionViews = new SparseArray<>();
    private SectionListener mSectionListener;

    public SectionPagerAdapter(Context context, FragmentManager fragmentManager, List<AssessmentSectionBean> sections) {
        mContext = context;
        mFragmentManager = fragmentManager;
        mSections = sections;
    }

    /**
     * As above, for sections that replace the ones a screen showed before: their cards go.
     * showRecord (whether the answer record shows) is false wherever it is passed (the error book
     * has no answer scene), so the sections show as above.
     */
    public SectionPagerAdapter(Context context, FragmentManager fragmentManager, List<AssessmentSectionBean> sections, boolean showRecord) {
        this(context, fragmentManager, sections);
        removeCards();
    }

    public void setSectionListener(SectionListener sectionListener) {
        mSectionListener = sectionListener;
    }

    /**
     * Shows other sections (all questions or the wrong ones only): the cards of the old ones go.
     */
    public void setData(List<AssessmentSectionBean> sections) {
        mSections = sections;
        removeCards();
        mSectionViews.clear();
        notifyDataSetChanged();
    }

    private void removeCards() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (Fragment fragment : mFragmentManager.getFragments()) {
            if (fragment instanceof ItemCardFragment) {
                transaction.remove(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public int getCount() {
        return mSections.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mSections.get(position).getName();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        SectionView sectionView = new SectionView(mContext, mFragmentManager, mSections.get(position), position, this);
        mSectionViews.put(position, sectionView);
        container.addView(sectionView);
        return sectionView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Shows the question at actualIndex of the item at index in the section at sectionIndex.
     */
    public void redirectToQuestionPage(int sectionIndex, int index, int actualIndex) {
        SectionView sectionView = mSectionViews.get(sectionIndex);
        if (sectionView != null) {
            sectionView.redirectToQuestionPage(index, actualIndex);
        }
    }

    @Override
    public boolean onPrevPage(int sectionPosition) {
        return mSectionListener != null && mSectionListener.onPrevPage(sectionPosition);
    }

    @Override
    public boolean onNextPage(int sectionPosition) {
        return mSectionListener != null && mSectionListener.onNextPage(sectionPosition);
    }

    @Override
    public void setCurrentItemQuestion(ItemQuestion itemQuestion) {
        if (mSectionListener != null) {
            mSectionListener.setCurrentItemQuestion(itemQuestion);
        }
    }

    @Override
    public void onLoadMoreItemData(NormalCallback<List<Item>> callback) {
        if (mSectionListener != null) {
            mSectionListener.onLoadMoreItemData(callback);
        }
    }
}
