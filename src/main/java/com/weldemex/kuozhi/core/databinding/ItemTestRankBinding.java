/*
 * Gives typed access to the views of the item_test_rank layout, a RelativeLayout root holding a
 * RoundedImageView and four TextViews. The inflate overloads create the layout and delegate to
 * bind. bind is also called by an enclosing binding when this layout sits inside another one, as
 * LayoutCourseTestRankingBinding does for its includeTestRank field.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemTestRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivUserAvatar;

  @NonNull
  public final TextView tvStudentNickname;

  @NonNull
  public final TextView tvStudentRank;

  @NonNull
  public final TextView tvStudentScore;

  @NonNull
  public final TextView tvStudentTestTime;

  private ItemTestRankBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivUserAvatar, @NonNull TextView tvStudentNickname,
      @NonNull TextView tvStudentRank, @NonNull TextView tvStudentScore,
      @NonNull TextView tvStudentTestTime) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.tvStudentNickname = tvStudentNickname;
    this.tvStudentRank = tvStudentRank;
    this.tvStudentScore = tvStudentScore;
    this.tvStudentTestTime = tvStudentTestTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to derive layout params from, so the root's XML
    // width and height are not applied until whoever adds the view supplies its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_test_rank, parent, false);
    if (attachToParent) {
      // Reached only when attaching was asked for; a null parent here throws, so attaching needs a
      // real container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_user_avatar;
      // findViewById searches the root and all its descendants, and assigning the result to a
      // RoundedImageView casts it. A view with this id but another type therefore fails with
      // ClassCastException rather than the missing-id exception.
      RoundedImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_student_nickname;
      TextView tvStudentNickname = rootView.findViewById(id);
      if (tvStudentNickname == null) {
        break missingId;
      }

      id = R.id.tv_student_rank;
      TextView tvStudentRank = rootView.findViewById(id);
      if (tvStudentRank == null) {
        break missingId;
      }

      id = R.id.tv_student_score;
      TextView tvStudentScore = rootView.findViewById(id);
      if (tvStudentScore == null) {
        break missingId;
      }

      id = R.id.tv_student_test_time;
      TextView tvStudentTestTime = rootView.findViewById(id);
      if (tvStudentTestTime == null) {
        break missingId;
      }

      return new ItemTestRankBinding((RelativeLayout) rootView, ivUserAvatar, tvStudentNickname,
          tvStudentRank, tvStudentScore, tvStudentTestTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
