/*
 * Fills SimpleSubscriber's onError(ErrorResult.Error) hook with a toast. The constructors choose
 * whether the toast shows and whether the subscriber joins a CompositeSubscription.
 */
package com.weldemex.kuozhi.core.util.http;

import android.widget.Toast;

import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;

import rx.subscriptions.CompositeSubscription;

/**
 * A SimpleSubscriber that shows the server's error message as a toast, unless made with
 * showError false.
 */
public class BaseSubscriber<T> extends SimpleSubscriber<T> {

    private final boolean mShowError;

    public BaseSubscriber() {
        this(true);
    }

    public BaseSubscriber(boolean showError) {
        mShowError = showError;
    }

    public BaseSubscriber(CompositeSubscription subscriptions) {
        this(subscriptions, true);
    }

    /**
     * The super constructors used here leave SimpleSubscriber's own toast flag false, so a message
     * is toasted only once, from this class.
     */
    public BaseSubscriber(CompositeSubscription subscriptions, boolean showError) {
        super(subscriptions);
        mShowError = showError;
    }

    @Override
    public void onError(ErrorResult.Error error) {
        // A null error, as for a failure without a parseable error body, shows nothing. A subclass
        // overriding this method loses the toast unless it calls super.
        if (mShowError && error != null) {
            Toast.makeText(WeldemexApp.app, error.message, Toast.LENGTH_SHORT).show();
        }
    }
}
