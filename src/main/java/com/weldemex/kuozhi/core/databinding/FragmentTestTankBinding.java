/*
 * Gives typed access to the test ranking screen's views: a selectable test row, a RecyclerView for
 * user ranks and three TextViews. inflate creates the tree and forwards the root to bind. bind
 * resolves the five ids in order, then either returns a filled binding or throws a
 * NullPointerException naming the first id that had no view.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.noober.background.view.BLRelativeLayout;

public final class FragmentTestTankBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts it to LinearLayout, so the layout must start with that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up and typed as BLRelativeLayout. A view with this id but of another class would fail
   * at the assignment's implicit cast.
   */
  @NonNull
  public final BLRelativeLayout llSelectTest;

  @NonNull
  public final RecyclerView rvUserTestRank;

  @NonNull
  public final TextView tvSelectTest;

  @NonNull
  public final TextView tvTestNumber;

  @NonNull
  public final TextView tvUserScoreAndRank;

  /**
   * Only bind constructs this, passing views already checked for null.
   */
  private FragmentTestTankBinding(@NonNull LinearLayout rootView,
      @NonNull BLRelativeLayout llSelectTest, @NonNull RecyclerView rvUserTestRank,
      @NonNull TextView tvSelectTest, @NonNull TextView tvTestNumber,
      @NonNull TextView tvUserScoreAndRank) {
    this.rootView = rootView;
    this.llSelectTest = llSelectTest;
    this.rvUserTestRank = rvUserTestRank;
    this.tvSelectTest = tvSelectTest;
    this.tvTestNumber = tvTestNumber;
    this.tvUserScoreAndRank = tvUserScoreAndRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestTankBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience path without a parent. The root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestTankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only contributes layout params. If attachToParent is
    // set, parent must not be null, because it is attached manually next.
    View root = inflater.inflate(R.layout.fragment_test_tank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestTankBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first lookup that returns null exits with id unchanged. So a layout missing
    // tv_test_number reports R.id.tv_test_number, even though the three earlier views were found.
    missingId: {
      id = R.id.ll_select_test;
      BLRelativeLayout llSelectTest = rootView.findViewById(id);
      if (llSelectTest == null) {
        break missingId;
      }

      id = R.id.rv_user_test_rank;
      RecyclerView rvUserTestRank = rootView.findViewById(id);
      if (rvUserTestRank == null) {
        break missingId;
      }

      id = R.id.tv_select_test;
      TextView tvSelectTest = rootView.findViewById(id);
      if (tvSelectTest == null) {
        break missingId;
      }

      id = R.id.tv_test_number;
      TextView tvTestNumber = rootView.findViewById(id);
      if (tvTestNumber == null) {
        break missingId;
      }

      id = R.id.tv_user_score_and_rank;
      TextView tvUserScoreAndRank = rootView.findViewById(id);
      if (tvUserScoreAndRank == null) {
        break missingId;
      }

      // Runs once all five views are present. The LinearLayout cast of rootView happens here.
      return new FragmentTestTankBinding((LinearLayout) rootView, llSelectTest, rvUserTestRank,
          tvSelectTest, tvTestNumber, tvUserScoreAndRank);
    }
    // Maps the failing id to its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
