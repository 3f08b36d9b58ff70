/*
 * Inflates activity_question_favorite with no parent and wraps its FrameLayout root; it looks up
 * no child views, so the binding exposes only getRoot.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

/**
 * View binding for activity_question_favorite: the container the question's card goes in.
 */
public final class ActivityQuestionFavoriteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityQuestionFavoriteBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_question_favorite, null, false);
    // The cast throws ClassCastException if the layout's root is not a FrameLayout.
    return new ActivityQuestionFavoriteBinding((FrameLayout) root);
  }
}
