/*
 * View binding for the user note layout: close and delete image views, the note title, content and
 * length texts, and the root RelativeLayout, which is also exposed as rlRoot. inflate builds the
 * view from the layout and passes it to bind, which looks up each child in a fixed order and
 * either returns a full binding or throws a NullPointerException naming the first id it did not
 * find.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

public final class ActivityUserNoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvNoteContent;

  @NonNull
  public final TextView tvNoteLength;

  @NonNull
  public final TextView tvNoteTitle;

  private ActivityUserNoteBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivDelete,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvNoteContent,
      @NonNull TextView tvNoteLength, @NonNull TextView tvNoteTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.rlRoot = rlRoot;
    this.tvNoteContent = tvNoteContent;
    this.tvNoteLength = tvNoteLength;
    this.tvNoteTitle = tvNoteTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; the view is added separately, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_user_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserNoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      // rlRoot is the root view itself rather than a child, so it needs no lookup or null check,
      // but the root must be a RelativeLayout or the cast throws ClassCastException.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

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

      id = R.id.tv_note_title;
      TextView tvNoteTitle = rootView.findViewById(id);
      if (tvNoteTitle == null) {
        break missingId;
      }

      return new ActivityUserNoteBinding((RelativeLayout) rootView, ivClose, ivDelete, rlRoot,
          tvNoteContent, tvNoteLength, tvNoteTitle);
    }
    // id holds the last id assigned before the break; for example, if iv_close is found but
    // iv_delete is absent, the message names iv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
