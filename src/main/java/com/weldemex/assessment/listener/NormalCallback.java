package com.weldemex.assessment.listener;

/**
 * Takes a result once it is there.
 */
public interface NormalCallback<T> {
    void success(T t);
}
