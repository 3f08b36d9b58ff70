/*
 * Inflates or wraps the item_test_favorite layout and keeps typed, final references to its
 * RelativeLayout root and five child views. Both inflate overloads hand the new root to bind. bind
 * resolves every child by id and either returns a complete binding or throws naming the first id
 * it could not find, so a returned binding never holds a null view.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.noober.background.view.BLLinearLayout;

public final class ItemTestFavoriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLLinearLayout llFavorite;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final AppCompatTextView tvFavorite;

  @NonNull
  public final TextView tvTestStem;

  @NonNull
  public final TextView tvTestpaperName;

  private ItemTestFavoriteBinding(@NonNull RelativeLayout rootView,
      @NonNull BLLinearLayout llFavorite, @NonNull TextView tvDate,
      @NonNull AppCompatTextView tvFavorite, @NonNull TextView tvTestStem,
      @NonNull TextView tvTestpaperName) {
    this.rootView = rootView;
    this.llFavorite = llFavorite;
    this.tvDate = tvDate;
    this.tvFavorite = tvFavorite;
    this.tvTestStem = tvTestStem;
    this.tvTestpaperName = tvTestpaperName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so that inflate returns the new item root rather than the
    // parent, which is what bind needs. The parent is still passed so the inflater can build
    // layout params suited to that container.
    View root = inflater.inflate(R.layout.item_test_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestFavoriteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so on the first null result the break skips all
    // later lookups and the constructor, with id still naming the absent view. If tv_date were
    // missing, ll_favorite resolves, id becomes R.id.tv_date and the message names that entry.
    missingId: {
      id = R.id.ll_favorite;
      BLLinearLayout llFavorite = rootView.findViewById(id);
      if (llFavorite == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      AppCompatTextView tvFavorite = rootView.findViewById(id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_test_stem;
      TextView tvTestStem = rootView.findViewById(id);
      if (tvTestStem == null) {
        break missingId;
      }

      id = R.id.tv_testpaper_name;
      TextView tvTestpaperName = rootView.findViewById(id);
      if (tvTestpaperName == null) {
        break missingId;
      }

      return new ItemTestFavoriteBinding((RelativeLayout) rootView, llFavorite, tvDate, tvFavorite,
          tvTestStem, tvTestpaperName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
