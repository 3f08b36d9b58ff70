/*
 * Process-wide entry point that routes named actions to a single MessageQueue. init creates the
 * queue and its event subscription, addJsAction then maps an action name to the Action class to
 * instantiate, and dispatchEvent hands a name, its parameters and a callback to the queue.
 */
package com.weldemex.itemcard.rxbus;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;

import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.itemcard.rxbus.listener.ReceiverEventListener;

public class Bridge {
    private MessageQueue mMessageQueue;

    private Bridge() {
    }

    public static Bridge getInstance() {
        return BridgeHolder.INSTANCE;
    }

    /**
     * The holder defers creating the singleton until getInstance first runs, and class
     * initialization makes that creation thread-safe.
     */
    private static final class BridgeHolder {
        private static final Bridge INSTANCE = new Bridge();
    }

    /**
     * Registrations made before init are dropped, and calling init again starts over with a new,
     * empty map.
     */
    public Bridge addJsAction(String actionString, Class<? extends Action> actionClass) {
        if (mMessageQueue != null) {
            mMessageQueue.getActionMap().put(actionString, actionClass);
        }
        return this;
    }

    public Bridge init(Context context, ReceiverEventListener receiverEventListener) {
        mMessageQueue = new MessageQueue(context, receiverEventListener);
        return this;
    }

    public void destroy() {
        if (mMessageQueue != null) {
            mMessageQueue.destroy();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void dispatchEvent(String jsAction, CallBackListener nativeActionCallBackListener) {
        // Passes an empty Bundle so actions always receive non-null params.
        dispatchEvent(jsAction, new Bundle(), nativeActionCallBackListener);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void dispatchEvent(String jsAction, Bundle params, CallBackListener nativeActionCallBackListener) {
        mMessageQueue.handleAction(jsAction, params, nativeActionCallBackListener);
    }
}
