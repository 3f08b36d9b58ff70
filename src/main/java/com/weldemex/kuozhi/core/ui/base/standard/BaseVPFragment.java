package com.weldemex.kuozhi.core.ui.base.standard;

import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.ui.base.IBasePresenter;

/**
 * A page of a pager: it loads its data (lazyLoadData) the first time it is shown.
 */
public abstract class BaseVPFragment<VB extends ViewBinding, P extends IBasePresenter> extends BaseFragment<VB, P> {

    private boolean mLoaded;

    @Override
    public void onResume() {
        super.onResume();
        if (!mLoaded) {
            mLoaded = true;
            lazyLoadData();
        }
    }

    protected void lazyLoadData() {
    }
}
