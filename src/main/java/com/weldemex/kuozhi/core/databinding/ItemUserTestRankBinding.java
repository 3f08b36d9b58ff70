/*
 * Binds the item_user_test_rank layout, a LinearLayout row with a RoundedImageView, a plain
 * ImageView and three TextViews. inflate builds the row and passes it to bind. bind checks each id
 * in field order and only then calls the private constructor, so every public field of a returned
 * binding refers to a view inside that same root.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemUserTestRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvUserTestScore;

  private ItemUserTestRankBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivRank, @NonNull TextView tvNickname,
      @NonNull TextView tvRank, @NonNull TextView tvUserTestScore) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivRank = ivRank;
    this.tvNickname = tvNickname;
    this.tvRank = tvRank;
    this.tvUserTestScore = tvUserTestScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserTestRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserTestRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_test_rank, parent, false);
    if (attachToParent) {
      // Adding the row to parent before bind does not affect the lookups, since bind searches only
      // inside the inflated row.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserTestRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      // ivRank only needs to be some ImageView, while ivAvatar above must be a RoundedImageView,
      // or the implicit cast on assignment throws ClassCastException.
      ImageView ivRank = rootView.findViewById(id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_user_test_score;
      TextView tvUserTestScore = rootView.findViewById(id);
      if (tvUserTestScore == null) {
        break missingId;
      }

      // The cast succeeds only for a LinearLayout root or subclass; any other root type throws
      // ClassCastException, which the missingId block does not catch.
      return new ItemUserTestRankBinding((LinearLayout) rootView, ivAvatar, ivRank, tvNickname,
          tvRank, tvUserTestScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
