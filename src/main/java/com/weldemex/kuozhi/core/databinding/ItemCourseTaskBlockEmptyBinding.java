/*
 * Wraps a view inflated elsewhere, casting it to LinearLayout without looking up any child; with
 * no inflate method, callers inflate the layout themselves and pass its root to bind.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for item_course_task_block_empty: a course catalogue that has no tasks.
 */
public final class ItemCourseTaskBlockEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemCourseTaskBlockEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseTaskBlockEmptyBinding bind(@NonNull View rootView) {
    return new ItemCourseTaskBlockEmptyBinding((LinearLayout) rootView);
  }
}
