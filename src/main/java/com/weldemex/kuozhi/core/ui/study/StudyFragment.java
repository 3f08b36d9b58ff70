/*
 * Builds the study screen: a tab strip over a pager of list pages, a collapsing header showing
 * today's live sessions, and pull-to-refresh. initView fills an insertion-ordered map of title to
 * page and passes its keys and values to the tab layout, then wires up tab styling and the header
 * colour. Refresh is enabled only for a logged-in user. Each refresh asks the presenter for
 * today's live data, which comes back through getMyLiveSuc. After the first refresh, each one also
 * posts a type 47 message carrying the current tab position so that page can reload. Types 3, 43
 * and 44 reset the first-load flag and re-check the login state.
 */
package com.weldemex.kuozhi.core.ui.study;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.LogUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.bean.study.task.MyLive;
import com.weldemex.kuozhi.core.databinding.FragmentStudyBinding;
import com.weldemex.kuozhi.core.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.core.ui.base.standard.BaseFragment;
import com.weldemex.kuozhi.core.util.CompatibleUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StudyFragment extends BaseFragment<FragmentStudyBinding, StudyPresenter> implements StudyContract.View {
    /**
     * True until the first refresh runs; while it is true, onRefresh does not post the tab reload
     * message. onReceiveMessage sets it back to true for types 3, 43 and 44.
     */
    boolean isFirstLoad = true;
    /**
     * Maps tab title to page in insertion order, which is both the tab order and the index each
     * page is created with. Titles must be distinct: a repeated title would replace the earlier
     * page in its old slot, leaving fewer tabs than indexes handed out.
     */
    private final LinkedHashMap<String, Fragment> fragments = new LinkedHashMap<>();

    @Override
    protected StudyPresenter createPresenter() {
        return new StudyPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();

        // Must run before the pager setup below, which reads the map's size, keys and values.
        initFragmentList();

        // With the limit equal to the page count, every page stays created once it is built, so
        // switching tabs does not tear down list pages.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());
        // Titles and pages come from the same map iteration order, so title i always pairs with
        // page i.
        getBinding().tabLayout.setViewPager(getBinding().viewPager, getViewPagerTitles(), mActivity, getViewPagerFragments());

        // 下拉刷新
        initSmartRefreshLayout();
        // 登录态相关
        setLoginStatusView();

        getBinding().tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab layout's first child is taken as the container of tab views; if it is
                // anything else, styling is skipped. Each tab view must contain R.id.tv_tab_title,
                // or findViewById returns null.
                if (getBinding().tabLayout.getChildAt(0) instanceof LinearLayout) {
                    LinearLayout tabsContainer = (LinearLayout) getBinding().tabLayout.getChildAt(0);
                    for (int i = 0; i < tabsContainer.getChildCount(); i++) {
                        View tabView = tabsContainer.getChildAt(i);

                        TextView textView = tabView.findViewById(R.id.tv_tab_title);
                        // Only the selected position gets bold text and the highlight background;
                        // every other tab is reset to normal text and a transparent background.
                        if (position == i) {
                            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            tabsContainer.getChildAt(i).setBackgroundResource(R.drawable.bg_study_tab);
                        } else {
                            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            tabsContainer.getChildAt(i).setBackgroundResource(R.color.transparent);
                        }
                    }

                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });


        // 设置第一个tab
        if (getBinding().tabLayout.getChildAt(0) instanceof LinearLayout) {
            // Applies the selected style to tab 0 directly, because the listener above restyles
            // tabs only when onTabSelect is called.
            LinearLayout tabsContainer = (LinearLayout) getBinding().tabLayout.getChildAt(0);
            View tabView = tabsContainer.getChildAt(0);
            TextView textView = tabView.findViewById(R.id.tv_tab_title);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabsContainer.getChildAt(0).setBackgroundResource(R.drawable.bg_study_tab);
        }

        // 监听滑动，完全折叠时标题栏背景变为白色
        getBinding().appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(final AppBarLayout appBarLayout, int verticalOffset) {
                LogUtils.d(TAG, "verticalOffset: " + verticalOffset);
                LogUtils.d(TAG, "verticalOffset: " + appBarLayout.getTotalScrollRange());
                // verticalOffset is 0 when the header is fully expanded and falls to minus the
                // total scroll range when it is fully collapsed, so comparing absolute values
                // detects full collapse. For example, range 300 with offset -300 turns the bars
                // white, while offset -120 keeps the light grey.
                if (Math.abs(appBarLayout.getTotalScrollRange()) == Math.abs(verticalOffset)) {
                    getBinding().tbActionBar.setBackgroundColor(getResources().getColor(R.color.white));
                    getBinding().tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    getBinding().statusTopView.setBackgroundResource(R.color.white);
                } else {
                    getBinding().tbActionBar.setBackgroundColor(getResources().getColor(R.color.bg_F2F5F7));
                    getBinding().tabLayout.setBackgroundColor(getResources().getColor(R.color.bg_F2F5F7));
                    getBinding().statusTopView.setBackgroundResource(R.color.bg_F2F5F7);
                }
            }
        });

    }

    /**
     * 改变颜色的透明度
     *
     * @param color 完全不透明时的颜色值
     * @param alpha 透明度（0 - 1）
     */
    private int changeAlpha(int color, float alpha) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int a = Color.alpha(color);
        // Scales the colour's existing alpha and truncates the result: alpha 255 with factor 0.5
        // gives 127. The red, green and blue channels pass through unchanged.
        int alphaUpdated = (int) (a * alpha);
        return Color.argb(alphaUpdated, red, green, blue);
    }


    // 登录态相关
    private void setLoginStatusView() {
        // Logged in: refresh is enabled and triggered at once, which runs onRefresh and loads
        // today's live data. Logged out: refresh is disabled and the live panel is hidden;
        // getMyLiveSuc is the only place that shows it again.
        if (UserHelper.isLogin()) {
            mSmartRefreshLayout.setEnableRefresh(true);
            autoRefresh();
        } else {
            mSmartRefreshLayout.setEnableRefresh(false);
            getBinding().layoutStudyTodayLive.todayLiveView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceiveMessage(MessageEvent messageEvent) {
        super.onReceiveMessage(messageEvent);
        if (messageEvent.getType() == 3
                || messageEvent.getType() == 43 || messageEvent.getType() == 44) {
            // Resetting the flag makes the refresh started by setLoginStatusView skip the tab
            // message; TestRecordFragment reacts to these same types on its own.
            isFirstLoad = true;
            setLoginStatusView();
        }
    }

    // 初始化fragment
    private void initFragmentList() {
        fragments.clear();

        int index = 0;

        // 全部
        if (CompatibleUtils.isSupportVersion(29)) {
            // Version-gated tabs take an index only when they are added, so later indexes shift
            // down when a gate is off. For example, without the all tab the course page gets index
            // 0.
            fragments.put(getResources().getString(R.string.my_study_tab_all), StudyAllListFragment.newInstance(index));
            index += 1;
        }

        // 课程
        fragments.put(getResources().getString(R.string.my_study_tab_course), StudyCourseListFragment.newInstance(index));
        index += 1;

        // 班级
        fragments.put(getResources().getString(R.string.my_study_tab_class), StudyClassroomListFragment.newInstance(index));
        index += 1;

        // 直播
        fragments.put(getResources().getString(R.string.my_study_tab_live), StudyLiveListFragment.newInstance(index));
        index += 1;

        // 考试
        fragments.put(getResources().getString(R.string.my_study_tab_test), TestRecordFragment.newInstance(index));
        index += 1;

        // 题库
        if (isSupportItemBankExercise()) {
            fragments.put(getResources().getString(R.string.my_study_tab_question_lib), StudyItemBankExercisesListFragment.newInstance(index));
            index += 1;
        }


        // 笔记
        fragments.put(getResources().getString(R.string.my_study_tab_notes), MyNoteFragment.newInstance(index));

    }

    private String[] getViewPagerTitles() {
        return fragments.keySet().toArray(new String[]{});
    }

    private ArrayList<Fragment> getViewPagerFragments() {
        return new ArrayList<>(fragments.values());
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getTodayLiveData();
        if (!isFirstLoad) {
            // The body is the selected tab position; TestRecordFragment reloads on type 47 only
            // when this equals the index it was created with.
            EventBus.getDefault().post(new MessageEvent<>(getBinding().tabLayout.getCurrentTab(), 47));
        }
        // Cleared after the first refresh, so later pull-downs also reload the visible tab.
        isFirstLoad = false;
    }


    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // Stops the pull-to-refresh indicator whenever the loading dialog is dismissed.
        finishRefresh();
    }

    private void getTodayLiveData() {
        // Today's live data is requested through the presenter's subscribe, and results come back
        // in getMyLiveSuc.
        mPresenter.subscribe();
    }

    @Override
    public void getMyLiveSuc(List<MyLive> liveList) {
        // Each successful load makes the panel visible again, undoing the logged-out hide.
        getBinding().layoutStudyTodayLive.todayLiveView.setVisibility(View.VISIBLE);
        getBinding().layoutStudyTodayLive.todayLiveView.setData(liveList);
    }

    // 支持刷题
    private boolean isSupportItemBankExercise() {
        return CompatibleUtils.isSupportVersion(15);
    }


}
