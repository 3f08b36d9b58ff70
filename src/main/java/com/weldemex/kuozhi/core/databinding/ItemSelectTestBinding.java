/*
 * Wraps a layout whose root is itself the single TextView, so binding needs no child lookups: the
 * root view serves as both the root and the tvSelectItemTest field.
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

public final class ItemSelectTestBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSelectItemTest;

  private ItemSelectTestBinding(@NonNull TextView rootView, @NonNull TextView tvSelectItemTest) {
    this.rootView = rootView;
    this.tvSelectItemTest = tvSelectItemTest;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectTestBinding bind(@NonNull View rootView) {
    // Explicit guard, so a null root throws a NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast, not looked up, so tvSelectItemTest and getRoot() are the same view. A non-TextView
    // root throws a ClassCastException here.
    TextView tvSelectItemTest = (TextView) rootView;

    return new ItemSelectTestBinding((TextView) rootView, tvSelectItemTest);
  }
}
