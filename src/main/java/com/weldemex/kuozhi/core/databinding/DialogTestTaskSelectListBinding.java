/*
 * Gives typed access to the views of a dialog that lists tests under a task: a title row with a
 * close icon, a divider, a loading layout and a RecyclerView. Its ids and field types match the
 * test select list dialog, but it inflates its own layout resource. Both inflate overloads hand
 * the new tree to bind. bind checks the six ids in order and either returns the filled object or
 * throws a NullPointerException that names the first missing id.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.ESContentLoadingLayout;
import com.weldemex.kuozhi.core.ui.widget.ESNewIconView;

public final class DialogTestTaskSelectListBinding implements ViewBinding {
  /**
   * The layout root that getRoot hands back. It comes from a cast in bind, so it must really be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so the divider can be any widget class without breaking the lookup.
   */
  @NonNull
  public final View dividerSpace1;

  @NonNull
  public final ESContentLoadingLayout esLoading;

  @NonNull
  public final ESNewIconView ivClose;

  @NonNull
  public final RelativeLayout rlDialogTitle;

  @NonNull
  public final RecyclerView rvTestList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind creates instances, and it passes this constructor views it has already checked for
   * null.
   */
  private DialogTestTaskSelectListBinding(@NonNull RelativeLayout rootView,
      @NonNull View dividerSpace1, @NonNull ESContentLoadingLayout esLoading,
      @NonNull ESNewIconView ivClose, @NonNull RelativeLayout rlDialogTitle,
      @NonNull RecyclerView rvTestList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dividerSpace1 = dividerSpace1;
    this.esLoading = esLoading;
    this.ivClose = ivClose;
    this.rlDialogTitle = rlDialogTitle;
    this.rvTestList = rvTestList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTestTaskSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment. The caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTestTaskSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent serves only to produce layout params. Attaching
    // happens in the next step, and only when asked, in which case parent must not be null.
    View root = inflater.inflate(R.layout.dialog_test_task_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTestTaskSelectListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Breaking out of this labeled block is the single failure path. For example, a layout lacking
    // rv_test_list gets past the first four lookups, then exits with id equal to
    // R.id.rv_test_list.
    missingId: {
      id = R.id.dividerSpace1;
      View dividerSpace1 = rootView.findViewById(id);
      if (dividerSpace1 == null) {
        break missingId;
      }

      id = R.id.es_loading;
      ESContentLoadingLayout esLoading = rootView.findViewById(id);
      if (esLoading == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ESNewIconView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_dialog_title;
      RelativeLayout rlDialogTitle = rootView.findViewById(id);
      if (rlDialogTitle == null) {
        break missingId;
      }

      id = R.id.rv_test_list;
      RecyclerView rvTestList = rootView.findViewById(id);
      if (rvTestList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only if every lookup above found its view. The rootView cast assumes a RelativeLayout
      // root.
      return new DialogTestTaskSelectListBinding((RelativeLayout) rootView, dividerSpace1,
          esLoading, ivClose, rlDialogTitle, rvTestList, tvTitle);
    }
    // Resolves the failing numeric id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
