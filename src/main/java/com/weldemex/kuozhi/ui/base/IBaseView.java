package com.weldemex.kuozhi.ui.base;

/**
 * A screen a presenter reports to.
 */
public interface IBaseView {

    default void showLoadingDialog(String message) {
    }

    void dismissLoadingDialog();
}
