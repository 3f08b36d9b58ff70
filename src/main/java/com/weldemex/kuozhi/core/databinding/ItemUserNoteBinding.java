/*
 * Wraps the item_user_note layout, a BLRelativeLayout root with three TextViews. It follows the
 * same inflate-then-bind path as the other bindings here, which ends in either a full instance or
 * an exception naming the absent id.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.noober.background.view.BLRelativeLayout;

public final class ItemUserNoteBinding implements ViewBinding {
  /**
   * Returned by getRoot with its BLRelativeLayout type, so callers can use that class's methods
   * without casting.
   */
  @NonNull
  private final BLRelativeLayout rootView;

  @NonNull
  public final TextView tvNoteContent;

  @NonNull
  public final TextView tvNoteLength;

  @NonNull
  public final TextView tvTaskName;

  private ItemUserNoteBinding(@NonNull BLRelativeLayout rootView,
      @NonNull TextView tvNoteContent, @NonNull TextView tvNoteLength,
      @NonNull TextView tvTaskName) {
    this.rootView = rootView;
    this.tvNoteContent = tvNoteContent;
    this.tvNoteLength = tvNoteLength;
    this.tvTaskName = tvTaskName;
  }

  @Override
  @NonNull
  public BLRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserNoteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Three lookups guard the constructor. tv_note_content must resolve before tv_note_length is
    // even searched, and a failure at any step leaves id set to that step's id for the message
    // below.
    missingId: {
      id = R.id.tv_note_content;
      TextView tvNoteContent = rootView.findViewById(id);
      if (tvNoteContent == null) {
        break missingId;
      }

      id = R.id.tv_note_length;
      TextView tvNoteLength = rootView.findViewById(id);
      if (tvNoteLength == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView tvTaskName = rootView.findViewById(id);
      if (tvTaskName == null) {
        break missingId;
      }

      return new ItemUserNoteBinding((BLRelativeLayout) rootView, tvNoteContent, tvNoteLength,
          tvTaskName);
    }
    // The numeric id becomes a readable resource name only here, after a failure, so successful
    // binds never do the name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
