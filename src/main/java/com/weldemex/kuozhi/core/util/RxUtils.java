package com.weldemex.kuozhi.core.util;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtils {

    /**
     * Subscribes on the IO scheduler and delivers results on the main thread.
     */
    public static <T> Observable.Transformer<T, T> switch2Main() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
