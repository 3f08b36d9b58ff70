/*
 * Binds the layout_study_today_live view tree: bind looks up the TodayLiveView child by
 * R.id.today_live_view once, and the binding then hands out that view and the root it was found
 * under.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.TodayLiveView;

/**
 * View binding for layout_study_today_live: the study tab's lives of today.
 */
public final class LayoutStudyTodayLiveBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TodayLiveView todayLiveView;

  private LayoutStudyTodayLiveBinding(@NonNull View rootView, @NonNull TodayLiveView todayLiveView) {
    this.rootView = rootView;
    this.todayLiveView = todayLiveView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStudyTodayLiveBinding bind(@NonNull View rootView) {
    // findViewById searches rootView and its descendants, so the root must already be inflated
    // from this layout.
    return new LayoutStudyTodayLiveBinding(rootView, rootView.findViewById(R.id.today_live_view));
  }
}
