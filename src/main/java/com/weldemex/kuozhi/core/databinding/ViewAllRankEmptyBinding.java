/*
 * Binds view_all_rank_empty, a RelativeLayout holding an ImageView and a TextView, and exposes the
 * root a second time as llEmpty. It follows the usual inflate-then-bind path, with only two real
 * id lookups.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

public final class ViewAllRankEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEmptyLogo;

  /**
   * Same object as rootView and getRoot; bind casts the root rather than looking this field up.
   */
  @NonNull
  public final RelativeLayout llEmpty;

  @NonNull
  public final TextView tvEmptyText;

  private ViewAllRankEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEmptyLogo, @NonNull RelativeLayout llEmpty,
      @NonNull TextView tvEmptyText) {
    this.rootView = rootView;
    this.ivEmptyLogo = ivEmptyLogo;
    this.llEmpty = llEmpty;
    this.tvEmptyText = tvEmptyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAllRankEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAllRankEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the RelativeLayout itself, which both the
    // llEmpty cast and the constructor's cast rely on.
    View root = inflater.inflate(R.layout.view_all_rank_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAllRankEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_empty_logo;
      ImageView ivEmptyLogo = rootView.findViewById(id);
      if (ivEmptyLogo == null) {
        break missingId;
      }

      // This cast runs between the two lookups. A root of the wrong type throws ClassCastException
      // after iv_empty_logo has been checked but before tv_empty_text is.
      RelativeLayout llEmpty = (RelativeLayout) rootView;

      id = R.id.tv_empty_text;
      TextView tvEmptyText = rootView.findViewById(id);
      if (tvEmptyText == null) {
        break missingId;
      }

      return new ViewAllRankEmptyBinding((RelativeLayout) rootView, ivEmptyLogo, llEmpty,
          tvEmptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
