/*
 * Stand-in for FlycoTabLayout's SlidingTabLayout (no registry serves the library): a scrolling row
 * of tabs over a ViewPager of fragments. As in the library, its first child is the row of tabs and
 * each tab's title is the view named tv_tab_title (the app's id).
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout mTabsContainer;
    private ViewPager mViewPager;
    private OnTabSelectListener mListener;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer);
    }

    /**
     * Unlike the library, which throws IllegalStateException when the ViewPager is null or the
     * titles are empty, this stub makes no such check, and it draws no tab indicator.
     */
    @SuppressWarnings("deprecation")
    public void setViewPager(ViewPager viewPager, String[] titles, FragmentActivity activity, ArrayList<Fragment> fragments) {
        mViewPager = viewPager;
        viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Here a swipe also calls onTabSelect, while the library calls it only when a tap moves to
        // another tab.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mListener != null) {
                    mListener.onTabSelect(position);
                }
            }
        });
        int titleId = getResources().getIdentifier("tv_tab_title", "id", getContext().getPackageName());
        mTabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setId(titleId);
            title.setText(titles[i]);
            title.setPadding(32, 16, 32, 16);
            tab.addView(title, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            tab.setOnClickListener(v -> {
                if (mViewPager.getCurrentItem() == position) {
                    if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                } else {
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabsContainer.addView(tab);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public int getCurrentTab() {
        return mViewPager.getCurrentItem();
    }
}
