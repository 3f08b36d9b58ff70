/*
 * Binds the two annotated views of DiscoveryFragment from its root view and clears them again on
 * unbind, in ButterKnife's binding style.
 */
package com.weldemex.kuozhi.clean.module.main.find;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.widget.ESNoticeView;
import com.weldemex.kuozhi.ui.widget.recycler.easyrecycler.EasyRecyclerView;

public class DiscoveryFragment_ViewBinding implements Unbinder {
  private DiscoveryFragment target;

  @UiThread
  public DiscoveryFragment_ViewBinding(DiscoveryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // message names the field.
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.esNoticeView = Utils.findRequiredViewAsType(source, R.id.es_noticeView, "field 'esNoticeView'", ESNoticeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.easyRecyclerView = null;
    target.esNoticeView = null;
  }
}
