package com.weldemex.kuozhi.ui.base;

/**
 * A screen's presenter; unsubscribe drops the requests still running when the screen goes.
 */
public interface IBasePresenter {

    void unsubscribe();
}
