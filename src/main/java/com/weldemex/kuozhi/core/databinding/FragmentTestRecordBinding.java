/*
 * Gives typed access to the test record screen's views: a panel holding two styled text tabs, a
 * RecyclerView for content and a status view. Both inflate overloads produce a tree and pass it to
 * bind. bind finds each of the five ids under the root before it builds the object. If one is
 * missing, it throws a NullPointerException whose message names that id's resource.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.StatusView;
import com.noober.background.view.BLTextView;

public final class FragmentTestRecordBinding implements ViewBinding {
  /**
   * Layout root exposed by getRoot. bind obtains it by casting to RelativeLayout, so the root
   * element must have that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat llTestRecordPanel;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final BLTextView tvTestFavorite;

  @NonNull
  public final BLTextView tvTestRecord;

  /**
   * Private and called only from bind, after all five lookups returned views.
   */
  private FragmentTestRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat llTestRecordPanel, @NonNull RecyclerView rvContent,
      @NonNull StatusView statusView, @NonNull BLTextView tvTestFavorite,
      @NonNull BLTextView tvTestRecord) {
    this.rootView = rootView;
    this.llTestRecordPanel = llTestRecordPanel;
    this.rvContent = rvContent;
    this.statusView = statusView;
    this.tvTestFavorite = tvTestFavorite;
    this.tvTestRecord = tvTestRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller adds the returned root where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it define layout params without attaching.
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_test_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestRecordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Ids are checked in declaration order, and the first absent one ends the block. For instance,
    // if ll_test_record_panel and rv_content exist but statusView does not, id holds
    // R.id.statusView on exit.
    missingId: {
      id = R.id.ll_test_record_panel;
      LinearLayoutCompat llTestRecordPanel = rootView.findViewById(id);
      if (llTestRecordPanel == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.statusView;
      StatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_test_favorite;
      BLTextView tvTestFavorite = rootView.findViewById(id);
      if (tvTestFavorite == null) {
        break missingId;
      }

      id = R.id.tv_test_record;
      BLTextView tvTestRecord = rootView.findViewById(id);
      if (tvTestRecord == null) {
        break missingId;
      }

      // Only reached when every view was found. The cast of rootView assumes a RelativeLayout
      // root.
      return new FragmentTestRecordBinding((RelativeLayout) rootView, llTestRecordPanel, rvContent,
          statusView, tvTestFavorite, tvTestRecord);
    }
    // Converts the failed numeric id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
