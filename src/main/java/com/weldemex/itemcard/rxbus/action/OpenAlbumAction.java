/*
 * Action for the album event: handling it posts a HandleResult carrying the caller's callback on
 * RxBus, and the callback step passes that listener on to the receiver's onOpenAlbum.
 */
package com.weldemex.itemcard.rxbus.action;

import android.content.Context;

import com.weldemex.itemcard.rxbus.Action;
import com.weldemex.itemcard.rxbus.HandleResult;
import com.weldemex.itemcard.rxbus.RxBus;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.itemcard.rxbus.listener.ReceiverEventListener;

public class OpenAlbumAction implements Action {
    /**
     * Key to use when registering this class with addJsAction.
     */
    public static final String ACTION = "open_album";

    @Override
    public void handleAction(Context context, CallBackListener callBackListener) {
        HandleResult handleResult = new HandleResult();
        handleResult.setCallBackListener(callBackListener);
        RxBus.getInstance().post(handleResult);
    }

    @Override
    public void callback(Context context, HandleResult handleResult, ReceiverEventListener receiverEventListener) {
        receiverEventListener.onOpenAlbum(handleResult.getCallBackListener());
    }
}
