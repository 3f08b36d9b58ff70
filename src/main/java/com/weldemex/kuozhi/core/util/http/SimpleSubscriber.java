package com.weldemex.kuozhi.core.util.http;

import android.widget.Toast;

import com.google.gson.Gson;
import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;

import java.util.List;

import retrofit2.HttpException;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * A subscriber that only needs onNext (or onSuccess, which onNext calls). A failure reaches onError(ErrorResult.Error) with the
 * server's error body, or null where there is none; onFinish follows both success and failure.
 * Given a presenter's subscriptions, it joins them, so it is dropped with them. Made with the flag
 * true, it shows the server's error message as a toast before onError(ErrorResult.Error).
 */
public abstract class SimpleSubscriber<T> extends Subscriber<T> {

    private CompositeSubscription mSubscriptions;
    private List<Subscription> mSubscriptionList;
    private boolean mShowError;

    public SimpleSubscriber() {
    }

    public SimpleSubscriber(CompositeSubscription subscriptions) {
        mSubscriptions = subscriptions;
    }

    /**
     * As above; the flag is the one BaseSubscriber takes: whether a failure is shown.
     */
    public SimpleSubscriber(CompositeSubscription subscriptions, boolean showError) {
        this(subscriptions);
        mShowError = showError;
    }

    /**
     * As above, for a screen that keeps its subscriptions in a list.
     */
    public SimpleSubscriber(List<Subscription> subscriptions, boolean showError) {
        mSubscriptionList = subscriptions;
        mShowError = showError;
    }

    @Override
    public void onNext(T value) {
        onSuccess(value);
    }

    public void onSuccess(T value) {
    }

    @Override
    public void onStart() {
        if (mSubscriptions != null) {
            mSubscriptions.add(this);
        }
        if (mSubscriptionList != null) {
            mSubscriptionList.add(this);
        }
    }

    @Override
    public void onCompleted() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        ErrorResult.Error error = null;
        if (e instanceof HttpException && ((HttpException) e).response().errorBody() != null) {
            try {
                ErrorResult result = new Gson().fromJson(((HttpException) e).response().errorBody().string(), ErrorResult.class);
                error = result == null ? null : result.error;
            } catch (Exception ignored) {
                // A body that is no error JSON gives no error.
            }
        }
        if (mShowError && error != null) {
            Toast.makeText(WeldemexApp.app, error.message, Toast.LENGTH_SHORT).show();
        }
        onError(error);
        onFinish();
    }

    public void onError(ErrorResult.Error error) {
    }

    public void onFinish() {
    }
}
