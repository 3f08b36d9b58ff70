package com.weldemex.itemcard.rxbus;

import android.content.Context;
import android.os.Bundle;

import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.itemcard.rxbus.listener.ReceiverEventListener;

/**
 * One event a card sends through the Bridge: handleAction posts it on RxBus as a HandleResult, and
 * callback, run by MessageQueue when it arrives, hands it to the host's ReceiverEventListener.
 */
public interface Action {

    default void handleAction(Context context, CallBackListener callBackListener) {
        RxBus.getInstance().post(new HandleResult(callBackListener));
    }

    default void handleAction(Context context, Bundle params, CallBackListener callBackListener) {
        handleAction(context, callBackListener);
    }

    void callback(Context context, HandleResult handleResult, ReceiverEventListener receiverEventListener);
}
