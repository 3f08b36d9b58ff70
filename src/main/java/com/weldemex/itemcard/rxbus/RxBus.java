/*
 * Single shared bus: post pushes any object into one subject, and toObservable filters that stream
 * by class, subclasses included.
 */
package com.weldemex.itemcard.rxbus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Process-wide event bus: what is posted reaches every subscriber of its type.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    /**
     * Wrapped so posts from several threads reach subscribers one at a time; a subscriber sees
     * only events posted after it subscribes.
     */
    private final Subject<Object, Object> mBus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }
}
