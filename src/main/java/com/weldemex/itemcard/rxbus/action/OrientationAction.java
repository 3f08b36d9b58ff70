/*
 * Relays an orientation event. handleAction posts the given Bundle and callback as a HandleResult
 * on RxBus. callback, invoked by MessageQueue when that result arrives, passes the view id and the
 * callback to ReceiverEventListener.onOrientation.
 */
package com.weldemex.itemcard.rxbus.action;

import android.content.Context;
import android.os.Bundle;

import com.weldemex.itemcard.rxbus.Action;
import com.weldemex.itemcard.rxbus.HandleResult;
import com.weldemex.itemcard.rxbus.RxBus;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.itemcard.rxbus.listener.ReceiverEventListener;

public class OrientationAction implements Action{
    public static final String VIEW_ID="view_id";
    public static final String ACTION="orientation_action";
    public static final String ORIENTATION_ID="orientation_id";

    @Override
    public void handleAction(Context context, Bundle params, CallBackListener callBack) {
        HandleResult handleResult=new HandleResult();
        handleResult.setArguments(params);
        handleResult.setCallBackListener(callBack);
        RxBus.getInstance().post(handleResult);
    }

    @Override
    public void callback(Context context, HandleResult handleResult, ReceiverEventListener listener) {
        // Only VIEW_ID is read. If the Bundle lacks it, getInt yields 0, as it does with the empty
        // Bundle from the two-argument Bridge.dispatchEvent.
        listener.onOrientation(handleResult.getArguments().getInt(VIEW_ID), handleResult.getCallBackListener());
    }
}
