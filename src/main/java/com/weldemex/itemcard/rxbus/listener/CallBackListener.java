package com.weldemex.itemcard.rxbus.listener;

/**
 * Answers the card that sent an event, with the value its handler produced.
 */
public interface CallBackListener<T> {

    void success(T value);
}
