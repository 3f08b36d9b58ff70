package com.weldemex.kuozhi.core.ui.base;

/**
 * A screen's presenter (see com.weldemex.kuozhi.ui.base.IBasePresenter).
 */
public interface IBasePresenter extends com.weldemex.kuozhi.ui.base.IBasePresenter {

    /**
     * Starts what the presenter loads on its own; most load on request instead.
     */
    default void subscribe() {
    }
}
