package com.weldemex.kuozhi.core.ui.base;

/**
 * A presenter of one screen: keeps its view and its requests, dropped together when the screen
 * goes.
 */
public class BaseRecyclePresenter<V extends IBaseView> extends com.weldemex.kuozhi.ui.base.BaseRecyclePresenter<V>
        implements IBasePresenter {

    private V mView;

    public BaseRecyclePresenter(V view) {
        mView = view;
    }

    /**
     * For a presenter made before its view: attachView gives it the view.
     */
    public BaseRecyclePresenter() {
    }

    public void attachView(V view) {
        mView = view;
    }

    protected V getView() {
        return mView;
    }
}
