/*
 * Pages one ItemCardFragment per item and remembers the fragment shown at each position, so
 * redirectToQuestionPage can reach a question inside a card. Each card is given the listener when
 * it is created, so setItemCardAdapterListener has to be called before the pager asks for pages.
 */
package com.weldemex.assessment.ui.assessment.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.weldemex.assessment.listener.ItemCardAdapterListener;
import com.weldemex.itemcard.ItemCardFragment;
import com.weldemex.itemcard.bean.Item;

import java.util.List;

/**
 * One item card per item of a section; each card builds itself once its page shows.
 */
public class ItemCardPagerAdapter extends FragmentPagerAdapter {

    private final Context mContext;
    private final List<Item> mItems;
    private final SparseArray<ItemCardFragment> mItemCardFragments = new SparseArray<>();
    private ItemCardAdapterListener mItemCardAdapterListener;

    @SuppressWarnings("deprecation")
    public ItemCardPagerAdapter(Context context, FragmentManager fragmentManager, List<Item> items) {
        // A FragmentPagerAdapter keeps the fragments it has made, so getItem runs only for
        // positions that have none yet.
        super(fragmentManager);
        mContext = context;
        mItems = items;
    }

    public void setItemCardAdapterListener(ItemCardAdapterListener itemCardAdapterListener) {
        mItemCardAdapterListener = itemCardAdapterListener;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return new ItemCardFragment(mContext, mItems.get(position), position, mItemCardAdapterListener);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // super may return a fragment it found by tag instead of calling getItem, so the map is
        // filled here to hold the fragment actually shown.
        ItemCardFragment fragment = (ItemCardFragment) super.instantiateItem(container, position);
        mItemCardFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    /**
     * Shows the question at questionIndex inside the card at targetPosition, once that card exists.
     */
    public void redirectToQuestionPage(int targetPosition, int questionIndex) {
        ItemCardFragment fragment = mItemCardFragments.get(targetPosition);
        // If the card at targetPosition has not been built yet, the call does nothing.
        if (fragment != null) {
            fragment.redirectToQuestionPage(questionIndex);
        }
    }
}
