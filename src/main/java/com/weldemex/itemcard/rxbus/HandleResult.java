/*
 * Carries an action's callback listener, and optionally a Bundle of arguments, from the action
 * that posts it on RxBus to the subscriber that answers it.
 */
package com.weldemex.itemcard.rxbus;

import android.os.Bundle;

import com.weldemex.itemcard.rxbus.listener.CallBackListener;

/**
 * 处理事件的结果
 */
public class HandleResult {

    public HandleResult(CallBackListener callBackListener) {
        this.mCallBackListener = callBackListener;
    }

    public HandleResult() {
    }

    private CallBackListener mCallBackListener;
    /**
     * Null unless setArguments is called; neither constructor sets it.
     */
    private Bundle mArguments;

    public Bundle getArguments() {
        return mArguments;
    }

    public void setArguments(Bundle arguments) {
        this.mArguments = arguments;
    }

    public CallBackListener getCallBackListener() {
        return mCallBackListener;
    }

    public void setCallBackListener(CallBackListener callBackListener) {
        this.mCallBackListener = callBackListener;
    }


}
