/*
 * View binding for the user note list screen, holding a RecyclerView, a SwipeRefreshLayout and two
 * included layouts, the note info panel and the toolbar, as nested bindings. bind finds each child
 * by id and, for an include, passes the found view to the nested class's bind, so a view missing
 * inside the note info include is reported by ActivityUserNoteBinding.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

public final class ActivityUserNoteListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActivityUserNoteBinding includeNoteInfo;

  @NonNull
  public final RecyclerView rvNoteList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final IncludeToolbarViewBinding toolbar;

  private ActivityUserNoteListBinding(@NonNull RelativeLayout rootView,
      @NonNull ActivityUserNoteBinding includeNoteInfo, @NonNull RecyclerView rvNoteList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull IncludeToolbarViewBinding toolbar) {
    this.rootView = rootView;
    this.includeNoteInfo = includeNoteInfo;
    this.rvNoteList = rvNoteList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserNoteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_note_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserNoteListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_note_info;
      View includeNoteInfo = rootView.findViewById(id);
      if (includeNoteInfo == null) {
        break missingId;
      }
      // ActivityUserNoteBinding.bind throws its own NullPointerException if a view inside the
      // include is missing, before any of the remaining ids here are checked.
      ActivityUserNoteBinding binding_includeNoteInfo = ActivityUserNoteBinding.bind(includeNoteInfo);

      id = R.id.rv_note_list;
      RecyclerView rvNoteList = rootView.findViewById(id);
      if (rvNoteList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The include is found as a plain View and handed to IncludeToolbarViewBinding.bind to build
      // the nested toolbar binding.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeToolbarViewBinding binding_toolbar = IncludeToolbarViewBinding.bind(toolbar);

      return new ActivityUserNoteListBinding((RelativeLayout) rootView, binding_includeNoteInfo,
          rvNoteList, swipeRefreshLayout, binding_toolbar);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
