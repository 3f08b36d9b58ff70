/*
 * Relays a favourite or unfavourite of a question: handleAction posts the caller's Bundle and
 * callback as a HandleResult on RxBus; callback, run by MessageQueue when it arrives, hands the
 * flag and the question to ReceiverEventListener.onQuestionFavorite.
 */
package com.weldemex.itemcard.rxbus.action;

import android.content.Context;
import android.os.Bundle;

import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.rxbus.Action;
import com.weldemex.itemcard.rxbus.HandleResult;
import com.weldemex.itemcard.rxbus.RxBus;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.itemcard.rxbus.listener.ReceiverEventListener;

public class QuestionFavoriteAction implements Action {
    public static final String IS_FAVORITE = "is_favorite";
    public static final String ITEM_QUESTION = "item_question";
    public static final String ACTION = "question_favorite";

    @Override
    public void handleAction(Context context, Bundle params, CallBackListener callBack) {
        HandleResult handleResult = new HandleResult(callBack);
        handleResult.setArguments(params);
        RxBus.getInstance().post(handleResult);
    }

    @Override
    public void callback(Context context, HandleResult handleResult, ReceiverEventListener listener) {
        Bundle arguments = handleResult.getArguments();
        listener.onQuestionFavorite(arguments.getBoolean(IS_FAVORITE),
                (ItemQuestion) arguments.getSerializable(ITEM_QUESTION), handleResult.getCallBackListener());
    }
}
