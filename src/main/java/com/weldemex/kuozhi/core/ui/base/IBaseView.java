package com.weldemex.kuozhi.core.ui.base;

/**
 * A screen a presenter reports to: it can show a short message.
 */
public interface IBaseView extends com.weldemex.kuozhi.ui.base.IBaseView {

    void showToast(String message);
}
