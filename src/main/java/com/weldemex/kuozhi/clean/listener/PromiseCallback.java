/*
 * Single-method callback that maps a value of type T to a Promise.
 */
package com.weldemex.kuozhi.clean.listener;

import com.weldemex.kuozhi.util.Promise;

public interface PromiseCallback<T> {
    Promise invoke(T t);
}
