package com.weldemex.kuozhi.ui.base;

/**
 * A screen a presenter reports to.
 */
public interface IBaseView {

    void dismissLoadingDialog();
}
