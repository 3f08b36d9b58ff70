package com.weldemex.kuozhi.core.bean.event;

/**
 * An event posted on the EventBus: a type number and an optional body.
 */
public class MessageEvent<T> {

    private final T mMessageBody;

    private final int mType;

    public MessageEvent(T messageBody, int type) {
        mMessageBody = messageBody;
        mType = type;
    }

    public T getMessageBody() {
        return mMessageBody;
    }

    public int getType() {
        return mType;
    }
}
