/*
 * Relays a resource playback request. handleAction posts the caller's Bundle and callback as a
 * HandleResult on RxBus. callback, run by MessageQueue when the result arrives, hands the resource
 * number to ReceiverEventListener.onPlayVideo.
 */
package com.weldemex.itemcard.rxbus.action;

import android.content.Context;
import android.os.Bundle;

import com.weldemex.itemcard.rxbus.Action;
import com.weldemex.itemcard.rxbus.HandleResult;
import com.weldemex.itemcard.rxbus.RxBus;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.itemcard.rxbus.listener.ReceiverEventListener;

public class PlayResourceAction  implements Action {
    public static final String RESOURCE_NO="resource_no";
    public static final String ACTION="resource";

    @Override
    public void handleAction(Context context, Bundle params, CallBackListener callBack) {
        HandleResult handleResult=new HandleResult();
        handleResult.setArguments(params);
        handleResult.setCallBackListener(callBack);
        RxBus.getInstance().post(handleResult);
    }

    @Override
    public void callback(Context context, HandleResult handleResult, ReceiverEventListener listener) {
        // getString returns null when the key is absent, so onPlayVideo can receive a null
        // resource number.
        String resourceNo=handleResult.getArguments().getString(RESOURCE_NO);
        listener.onPlayVideo(resourceNo, handleResult.getCallBackListener());
    }
}
