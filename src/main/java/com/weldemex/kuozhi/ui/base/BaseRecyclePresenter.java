package com.weldemex.kuozhi.ui.base;

import rx.subscriptions.CompositeSubscription;

/**
 * Keeps the presenter's requests, so that they are dropped together when its screen goes.
 */
public class BaseRecyclePresenter<V extends IBaseView> implements IBasePresenter {

    protected CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }
}
