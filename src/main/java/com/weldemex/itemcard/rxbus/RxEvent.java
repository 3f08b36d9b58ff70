package com.weldemex.itemcard.rxbus;

import com.weldemex.itemcard.rxbus.listener.CallBackListener;

public class RxEvent {

    /**
     * A callback that takes the answered value as it comes.
     */
    public abstract static class EventCallBack implements CallBackListener<Object> {

        public abstract void onValue(Object value);

        @Override
        public void success(Object value) {
            onValue(value);
        }
    }
}
