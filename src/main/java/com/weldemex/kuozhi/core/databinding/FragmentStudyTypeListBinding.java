/*
 * Inflates fragment_study_type_list detached, optionally adds it to the parent, then binds the
 * RecyclerView and StatusView by id, throwing when either is absent.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.StatusView;

/**
 * View binding for a study tab's list page: the list and the status view over it.
 */
public final class FragmentStudyTypeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final StatusView statusView;

  private FragmentStudyTypeListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull StatusView statusView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand keeps the returned view the layout root, which bind
    // casts to FrameLayout; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_study_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyTypeListBinding bind(@NonNull View rootView) {
    RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
    StatusView statusView = rootView.findViewById(R.id.statusView);
    // Both lookups run before the check; the message names recyclerView when both are missing,
    // since it is tested first, and statusView only when it alone is missing.
    if (recyclerView == null || statusView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(recyclerView == null ? R.id.recyclerView : R.id.statusView)));
    }
    // The root must be a FrameLayout, or the cast throws.
    return new FragmentStudyTypeListBinding((FrameLayout) rootView, recyclerView, statusView);
  }
}
