/*
 * Inflates fragment_study and fills every field by findViewById in the constructor, with no null
 * check, while the today-live include is wrapped by its own binding's bind.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weldemex.kuozhi.core.R;

/**
 * View binding for fragment_study: the study tab's bar, today's lives and the tabs of lists, in a
 * pull-to-refresh layout.
 */
public final class FragmentStudyBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final View statusTopView;

  @NonNull
  public final View tbActionBar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LayoutStudyTodayLiveBinding layoutStudyTodayLive;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentStudyBinding(@NonNull SmartRefreshLayout rootView) {
    this.rootView = rootView;
    this.statusTopView = rootView.findViewById(R.id.status_top_view);
    this.tbActionBar = rootView.findViewById(R.id.tb_action_bar);
    this.appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    // The include's root view is found by the include's id and handed to the nested binding.
    this.layoutStudyTodayLive = LayoutStudyTodayLiveBinding.bind(rootView.findViewById(R.id.layout_study_today_live));
    this.tabLayout = rootView.findViewById(R.id.tab_layout);
    this.viewPager = rootView.findViewById(R.id.view_pager);
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent goes straight to inflate; when true, inflate returns the parent rather than
    // the layout's root, so the cast to SmartRefreshLayout holds only when attachToParent is false
    // or the parent is itself such a layout.
    View root = inflater.inflate(R.layout.fragment_study, parent, attachToParent);
    return new FragmentStudyBinding((SmartRefreshLayout) root);
  }
}
