/*
 * View binding for the full-screen player menu dialog: a continuous-play checkbox, the llFun1
 * LinearLayout, two ESSelectButton views, a picture-in-picture text view and the root
 * RelativeLayout. inflate creates the view and hands it to bind, which resolves the five children
 * in a fixed order and either builds the binding or throws a NullPointerException with the first
 * missing id's resource name.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.ESSelectButton;

public final class DialogPlayerFullScreenMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbContinuousPlay;

  @NonNull
  public final LinearLayout llFun1;

  @NonNull
  public final ESSelectButton tvAudio;

  @NonNull
  public final ESSelectButton tvNote;

  @NonNull
  public final TextView tvPictureInPicture;

  private DialogPlayerFullScreenMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbContinuousPlay, @NonNull LinearLayout llFun1,
      @NonNull ESSelectButton tvAudio, @NonNull ESSelectButton tvNote,
      @NonNull TextView tvPictureInPicture) {
    this.rootView = rootView;
    this.cbContinuousPlay = cbContinuousPlay;
    this.llFun1 = llFun1;
    this.tvAudio = tvAudio;
    this.tvNote = tvNote;
    this.tvPictureInPicture = tvPictureInPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayerFullScreenMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayerFullScreenMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; attaching happens separately, so a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_player_full_screen_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayerFullScreenMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id, so the labelled break leaves id set to the absent view and
    // skips every lookup after it.
    missingId: {
      id = R.id.cbContinuousPlay;
      CheckBox cbContinuousPlay = rootView.findViewById(id);
      if (cbContinuousPlay == null) {
        break missingId;
      }

      id = R.id.ll_fun1;
      LinearLayout llFun1 = rootView.findViewById(id);
      if (llFun1 == null) {
        break missingId;
      }

      id = R.id.tvAudio;
      // The generic findViewById result is cast to ESSelectButton on assignment, so a view of
      // another type under this id throws ClassCastException.
      ESSelectButton tvAudio = rootView.findViewById(id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_note;
      ESSelectButton tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvPictureInPicture;
      TextView tvPictureInPicture = rootView.findViewById(id);
      if (tvPictureInPicture == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a RelativeLayout.
      return new DialogPlayerFullScreenMenuBinding((RelativeLayout) rootView, cbContinuousPlay,
          llFun1, tvAudio, tvNote, tvPictureInPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
