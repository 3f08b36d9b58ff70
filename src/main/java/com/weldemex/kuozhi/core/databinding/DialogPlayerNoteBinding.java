/*
 * Gives typed access to the note dialog's share checkbox, note text box, close icon and save
 * button. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * every required id under that root and builds the object only when all four views exist;
 * otherwise it throws, naming the first id it could not find.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.ESConfirmButton;
import com.weldemex.kuozhi.core.ui.widget.ESNewIconView;
import com.noober.background.view.BLEditText;

public final class DialogPlayerNoteBinding implements ViewBinding {
  /**
   * Root of the view tree. getRoot returns this view, and because bind casts it to RelativeLayout,
   * a root of any other type ends in a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbShare;

  @NonNull
  public final BLEditText etNoteContent;

  @NonNull
  public final ESNewIconView ivClose;

  @NonNull
  public final ESConfirmButton tvSaveNote;

  /**
   * Private, so an instance only comes out of bind, after each view has been found non-null.
   */
  private DialogPlayerNoteBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbShare, @NonNull BLEditText etNoteContent,
      @NonNull ESNewIconView ivClose, @NonNull ESConfirmButton tvSaveNote) {
    this.rootView = rootView;
    this.cbShare = cbShare;
    this.etNoteContent = etNoteContent;
    this.ivClose = ivClose;
    this.tvSaveNote = tvSaveNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayerNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params from a container until someone
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayerNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without adding the view. When attachToParent is true, parent must be non-null, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_player_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayerNoteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first null breaks out with id still set. For example,
    // if cb_share and et_note_content are found but iv_close is not, id is still R.id.iv_close
    // when the block exits.
    missingId: {
      id = R.id.cb_share;
      AppCompatCheckBox cbShare = rootView.findViewById(id);
      if (cbShare == null) {
        break missingId;
      }

      id = R.id.et_note_content;
      BLEditText etNoteContent = rootView.findViewById(id);
      if (etNoteContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ESNewIconView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_save_note;
      ESConfirmButton tvSaveNote = rootView.findViewById(id);
      if (tvSaveNote == null) {
        break missingId;
      }

      return new DialogPlayerNoteBinding((RelativeLayout) rootView, cbShare, etNoteContent, ivClose,
          tvSaveNote);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
