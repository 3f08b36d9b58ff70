/*
 * Binds layout_course_test_ranking, a LinearLayout panel that combines a control panel, a nested
 * rank row and a RecyclerView with its labels and fold controls. bind resolves the panel's direct
 * and nested views by id. For include_test_rank it builds a nested ItemTestRankBinding, so callers
 * reach that row's avatar and score views through includeTestRank. The root doubles as
 * llTestInfoRoot, so that field and getRoot return the same object. A missing id aborts
 * construction with a NullPointerException naming it.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.noober.background.view.BLLinearLayout;

public final class LayoutCourseTestRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so whatever class the layout uses for this id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View dividerTestRankInfo1;

  @NonNull
  public final View dividerTestRankInfo2;

  /**
   * Holds a nested binding, not a view. Its getRoot is the include_test_rank view found in this
   * layout, and its own fields are filled from inside that view.
   */
  @NonNull
  public final ItemTestRankBinding includeTestRank;

  @NonNull
  public final AppCompatImageView ivFoldAllRank;

  @NonNull
  public final LinearLayout llAllRank;

  @NonNull
  public final BLLinearLayout llSelectTest;

  /**
   * Refers to the same object as rootView, since bind takes it from the root instead of searching
   * by id.
   */
  @NonNull
  public final LinearLayout llTestInfoRoot;

  @NonNull
  public final RelativeLayout rlCurrentTestControlPanel;

  @NonNull
  public final RecyclerView rvAllRank;

  @NonNull
  public final TextView tvAllRankCount;

  @NonNull
  public final TextView tvAllRankLabel;

  @NonNull
  public final TextView tvCheckAllRank;

  @NonNull
  public final TextView tvCurrentTestLabel;

  @NonNull
  public final TextView tvCurrentTestTitle;

  @NonNull
  public final TextView tvFoldRank;

  @NonNull
  public final TextView tvMyRankLabel;

  @NonNull
  public final TextView tvSelectTest;

  private LayoutCourseTestRankingBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerTestRankInfo1, @NonNull View dividerTestRankInfo2,
      @NonNull ItemTestRankBinding includeTestRank, @NonNull AppCompatImageView ivFoldAllRank,
      @NonNull LinearLayout llAllRank, @NonNull BLLinearLayout llSelectTest,
      @NonNull LinearLayout llTestInfoRoot, @NonNull RelativeLayout rlCurrentTestControlPanel,
      @NonNull RecyclerView rvAllRank, @NonNull TextView tvAllRankCount,
      @NonNull TextView tvAllRankLabel, @NonNull TextView tvCheckAllRank,
      @NonNull TextView tvCurrentTestLabel, @NonNull TextView tvCurrentTestTitle,
      @NonNull TextView tvFoldRank, @NonNull TextView tvMyRankLabel,
      @NonNull TextView tvSelectTest) {
    this.rootView = rootView;
    this.dividerTestRankInfo1 = dividerTestRankInfo1;
    this.dividerTestRankInfo2 = dividerTestRankInfo2;
    this.includeTestRank = includeTestRank;
    this.ivFoldAllRank = ivFoldAllRank;
    this.llAllRank = llAllRank;
    this.llSelectTest = llSelectTest;
    this.llTestInfoRoot = llTestInfoRoot;
    this.rlCurrentTestControlPanel = rlCurrentTestControlPanel;
    this.rvAllRank = rvAllRank;
    this.tvAllRankCount = tvAllRankCount;
    this.tvAllRankLabel = tvAllRankLabel;
    this.tvCheckAllRank = tvCheckAllRank;
    this.tvCurrentTestLabel = tvCurrentTestLabel;
    this.tvCurrentTestTitle = tvCurrentTestTitle;
    this.tvFoldRank = tvFoldRank;
    this.tvMyRankLabel = tvMyRankLabel;
    this.tvSelectTest = tvSelectTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCourseTestRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are generated for the root from the XML; the caller has
    // to supply them when adding the panel somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCourseTestRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_course_test_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCourseTestRankingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.divider_test_rank_info1;
      View dividerTestRankInfo1 = rootView.findViewById(id);
      if (dividerTestRankInfo1 == null) {
        break missingId;
      }

      id = R.id.divider_test_rank_info2;
      View dividerTestRankInfo2 = rootView.findViewById(id);
      if (dividerTestRankInfo2 == null) {
        break missingId;
      }

      id = R.id.include_test_rank;
      // Looked up as plain View because the typed fields come from the nested binding built next,
      // which does its own cast to RelativeLayout.
      View includeTestRank = rootView.findViewById(id);
      if (includeTestRank == null) {
        break missingId;
      }
      // The nested bind runs before the remaining outer lookups. A view missing inside the
      // included row therefore throws from ItemTestRankBinding naming its own id, even if outer
      // ids after this point are also missing.
      ItemTestRankBinding binding_includeTestRank = ItemTestRankBinding.bind(includeTestRank);

      id = R.id.iv_fold_all_rank;
      AppCompatImageView ivFoldAllRank = rootView.findViewById(id);
      if (ivFoldAllRank == null) {
        break missingId;
      }

      id = R.id.ll_all_rank;
      LinearLayout llAllRank = rootView.findViewById(id);
      if (llAllRank == null) {
        break missingId;
      }

      id = R.id.ll_select_test;
      BLLinearLayout llSelectTest = rootView.findViewById(id);
      if (llSelectTest == null) {
        break missingId;
      }

      // There is no lookup or null check here; the root itself is used, so this step cannot take
      // the missing-id path. A root that is not a LinearLayout throws ClassCastException here,
      // before the later ids are checked.
      LinearLayout llTestInfoRoot = (LinearLayout) rootView;

      id = R.id.rl_current_test_control_panel;
      RelativeLayout rlCurrentTestControlPanel = rootView.findViewById(id);
      if (rlCurrentTestControlPanel == null) {
        break missingId;
      }

      id = R.id.rv_all_rank;
      // Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
      RecyclerView rvAllRank = rootView.findViewById(id);
      if (rvAllRank == null) {
        break missingId;
      }

      id = R.id.tv_all_rank_count;
      TextView tvAllRankCount = rootView.findViewById(id);
      if (tvAllRankCount == null) {
        break missingId;
      }

      id = R.id.tv_all_rank_label;
      TextView tvAllRankLabel = rootView.findViewById(id);
      if (tvAllRankLabel == null) {
        break missingId;
      }

      id = R.id.tv_check_all_rank;
      TextView tvCheckAllRank = rootView.findViewById(id);
      if (tvCheckAllRank == null) {
        break missingId;
      }

      id = R.id.tv_current_test_label;
      TextView tvCurrentTestLabel = rootView.findViewById(id);
      if (tvCurrentTestLabel == null) {
        break missingId;
      }

      id = R.id.tv_current_test_title;
      TextView tvCurrentTestTitle = rootView.findViewById(id);
      if (tvCurrentTestTitle == null) {
        break missingId;
      }

      id = R.id.tv_fold_rank;
      TextView tvFoldRank = rootView.findViewById(id);
      if (tvFoldRank == null) {
        break missingId;
      }

      id = R.id.tv_my_rank_label;
      TextView tvMyRankLabel = rootView.findViewById(id);
      if (tvMyRankLabel == null) {
        break missingId;
      }

      id = R.id.tv_select_test;
      TextView tvSelectTest = rootView.findViewById(id);
      if (tvSelectTest == null) {
        break missingId;
      }

      // Each argument is a local already proven non-null above, and includeTestRank is passed as
      // its binding rather than the raw view. The order must match the constructor's parameter
      // list exactly, because many neighbours share the TextView type and a swap would still
      // compile.
      return new LayoutCourseTestRankingBinding((LinearLayout) rootView, dividerTestRankInfo1,
          dividerTestRankInfo2, binding_includeTestRank, ivFoldAllRank, llAllRank, llSelectTest,
          llTestInfoRoot, rlCurrentTestControlPanel, rvAllRank, tvAllRankCount, tvAllRankLabel,
          tvCheckAllRank, tvCurrentTestLabel, tvCurrentTestTitle, tvFoldRank, tvMyRankLabel,
          tvSelectTest);
    }
    // Only reached by a break, so id holds the first outer id that was missing; failures inside
    // the nested binding have already thrown before getting here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
