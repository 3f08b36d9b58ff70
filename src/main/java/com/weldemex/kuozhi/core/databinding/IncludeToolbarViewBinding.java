/*
 * Wraps an already inflated toolbar include's root view without looking up or checking any child;
 * bind is the only way in, since the constructor is private and no inflate exists.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the toolbar include: its root view alone.
 */
public final class IncludeToolbarViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeToolbarViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolbarViewBinding bind(@NonNull View rootView) {
    return new IncludeToolbarViewBinding(rootView);
  }
}
