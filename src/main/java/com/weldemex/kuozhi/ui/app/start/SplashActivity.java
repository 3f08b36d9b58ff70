/*
 * Subclasses supply loadConfig, which runs first and may set mSplashMode, and initSplashList,
 * which builds the pages; createSplashList can build them from drawable ids. onCreate wraps the
 * pages in a JazzyViewPager with a simple PagerAdapter and makes the pager the content view. With
 * no pages it goes home at once.
 */
package com.weldemex.kuozhi.ui.app.start;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import jazzyviewpager.JazzyViewPager;

/**
 * Shows the splash pages in a pager; a tap on the last page opens the home page,
 * &lt;package&gt;.CustomDefaultPageActivity.
 */
public abstract class SplashActivity extends AppCompatActivity {

    protected JazzyViewPager.TransitionEffect mSplashMode = JazzyViewPager.TransitionEffect.Standard;
    protected JazzyViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setTransitionEffect below, which reads mSplashMode.
        loadConfig();
        final ArrayList<View> pages = initSplashList();
        mViewPager = new JazzyViewPager(this);
        mViewPager.setTransitionEffect(mSplashMode);
        // The adapter holds prebuilt views: instantiateItem adds the same View object it returns,
        // which is why isViewFromObject can compare by identity.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The removed view stays in pages, so it can be added again when the user swipes
                // back.
                container.removeView((View) object);
            }
        });
        setContentView(mViewPager);
        if (pages.isEmpty()) {
            startHome();
        } else {
            // Only the last page reacts to a tap; the earlier pages are left by swiping.
            pages.get(pages.size() - 1).setOnClickListener(v -> startHome());
        }
    }

    protected abstract void loadConfig();

    public abstract ArrayList<View> initSplashList();

    /**
     * One full-screen image page for each drawable id; an id of 0 gives an empty page.
     */
    protected ArrayList<View> createSplashList(int[] splashResIds) {
        ArrayList<View> pages = new ArrayList<>();
        for (int resId : splashResIds) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (resId != 0) {
                imageView.setImageResource(resId);
            }
            pages.add(imageView);
        }
        return pages;
    }

    protected void startHome() {
        Intent intent = new Intent();
        // The class is looked up by name in this app's package at run time, so the app must
        // declare that activity, or startActivity throws ActivityNotFoundException.
        intent.setClassName(this, getPackageName() + ".CustomDefaultPageActivity");
        startActivity(intent);
        // finish takes the splash off the back stack, so Back from home doesn't return here.
        finish();
    }
}
