/*
 * Holds the map from action names to Action classes and a subscription to HandleResult events on
 * RxBus. handleAction creates a fresh instance of the matching class and keeps it as the current
 * action. When that action posts a HandleResult, the subscriber runs on the Android main thread
 * and passes the result, with the receiver listener, to the current action's callback. Only one
 * current action is held, so a later handleAction replaces it even if an earlier result has not
 * arrived yet.
 */
package com.weldemex.itemcard.rxbus;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.itemcard.rxbus.listener.ReceiverEventListener;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MessageQueue {
    private Map<String, Class<? extends Action>> mActionMap = new HashMap<>();
    private Context mContext;
    private Subscription mJsSubscription;
    private Action mJsAction;

    public MessageQueue() {
    }

    public MessageQueue(Context context, ReceiverEventListener receiverEventListener) {
        this();
        this.mContext = context;
        mJsSubscription = RxBus.getInstance().toObservable(HandleResult.class).observeOn(AndroidSchedulers.mainThread()).subscribe(handleResult -> {
            if (mJsAction != null) {
                mJsAction.callback(context, handleResult, receiverEventListener);
            } else {
                mJsAction = (toastContext, result, listener) -> Toast.makeText(toastContext, "请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public Map<String, Class<? extends Action>> getActionMap() {
        return mActionMap;
    }

    /**
     * Unsubscribing stops further results from reaching callbacks; the action map is left as it
     * is.
     */
    public void destroy() {
        if (mJsSubscription != null) {
            mJsSubscription.unsubscribe();
        }
        if (mContext != null) {
            mContext = null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void handleAction(String jsAction, Bundle params, CallBackListener nativeActionCallBackListener) {
        // Scans the keys one by one and stops at the first equal one, so an unknown name does
        // nothing. newInstance needs an accessible no-argument constructor; if it fails, the error
        // is only printed and no action runs.
        for (String jsActionString : mActionMap.keySet()) {
            if (jsActionString.equals(jsAction)) {
                try {
                    Class<? extends Action> actionClass = mActionMap.get(jsActionString);
                    mJsAction = actionClass.newInstance();
                    mJsAction.handleAction(mContext, params, nativeActionCallBackListener);
                } catch (InstantiationException | IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
