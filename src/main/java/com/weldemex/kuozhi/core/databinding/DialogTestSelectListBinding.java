/*
 * Gives typed access to the views of a dialog that shows a selectable list of tests: a title bar
 * with a close icon, a divider, a loading layout and a RecyclerView. inflate builds the layout and
 * passes it to bind. bind finds all six ids under the root before it creates the object, and
 * throws a NullPointerException that names the first id it could not find. Callers then fill
 * rvTestList and switch esLoading through these fields.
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

public final class DialogTestSelectListBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. bind casts it to RelativeLayout, so the layout's outermost
   * element must be that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up as a plain View, so the lookup accepts whatever widget type carries dividerSpace1.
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
   * Called only from bind, once every lookup has returned a view.
   */
  private DialogTestSelectListBinding(@NonNull RelativeLayout rootView,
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
  public static DialogTestSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, which leaves the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTestSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself. When attachToParent is true, it is added
    // below instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_test_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTestSelectListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup stores its id before searching. If, say, the first three views resolve and
    // rl_dialog_title does not, the block exits with id holding R.id.rl_dialog_title.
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

      // Reached only after all six lookups succeed. The cast of rootView fails if the layout root
      // is not a RelativeLayout.
      return new DialogTestSelectListBinding((RelativeLayout) rootView, dividerSpace1, esLoading,
          ivClose, rlDialogTitle, rvTestList, tvTitle);
    }
    // Builds the exception message from the resource name of the id left over from the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
