/*
 * Pages through a list of question items, building a fresh ItemCardFragment for each position.
 * Because getItemPosition returns POSITION_NONE for every fragment, each notifyDataSetChanged
 * makes the pager drop its fragments and build them again. setItemReportData relies on this: it
 * attaches a report to one item, switches that item to show its result, then notifies so the
 * rebuilt card shows the result.
 */
package com.weldemex.kuozhi.core.ui.study.course.question.marker.play;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.weldemex.assessment.listener.ItemCardAdapterListener;
import com.weldemex.itemcard.ItemCardFragment;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.ItemReport;
import com.weldemex.itemcard.listener.ItemCardListener;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

public class QuestionMarkerPagerAdapter extends FragmentStatePagerAdapter {
    private List<Item> mItems;
    private ItemCardAdapterListener mItemCardAdapterListener;
    private Context mContext;
    private LinkedTreeMap<Integer, ItemCardFragment> mItemCardFragmentMap = new LinkedTreeMap<>();
    /**
     * Both page callbacks return false and setQuestionIndex does nothing, so the cards get the
     * same inert listener for every position.
     */
    private ItemCardListener mItemCardListener = new ItemCardListener() {
        @Override
        public boolean onNextPage(int currentIndex) {
            return false;
        }

        @Override
        public boolean onPrevPage(int currentIndex) {
            return false;
        }

        @Override
        public void setQuestionIndex(ItemQuestion item) {
        }
    };
    public QuestionMarkerPagerAdapter(Context context, FragmentManager fm, List<Item> items) {
        super(fm);
        mItems = items;
        mContext = context;
    }

    public List<Item> getItems() {
        return mItems;
    }

    public Item getCurrentItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager shows nothing.
        if (mItems == null) {
            return 0;
        }
        return mItems.size();
    }

    @Override
    public Fragment getItem(int position) {
        ItemCardFragment fragment = new ItemCardFragment(mContext, true,
                mItems.get(position), position, mItemCardListener, false);
        // Keyed by position, so rebuilding a page replaces that position's earlier fragment in the
        // map.
        mItemCardFragmentMap.put(position, fragment);
        return fragment;
    }


    public void setItemReportData(int position, ItemReport itemReport) {
        // position must index into mItems, or get throws IndexOutOfBoundsException before anything
        // changes.
        mItems.get(position).setItemReport(itemReport);
        mItems.get(position).setShowResult(true);
        notifyDataSetChanged();
    }

}
