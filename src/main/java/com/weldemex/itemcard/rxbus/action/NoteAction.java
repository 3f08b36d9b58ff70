/*
 * Turns a note event into a save or delete request. handleAction wraps the caller's Bundle and
 * callback in a HandleResult and posts it on RxBus. callback, run later by MessageQueue, reads the
 * note id and content from that Bundle and chooses the listener method.
 */
package com.weldemex.itemcard.rxbus.action;

import android.content.Context;
import android.os.Bundle;

import com.weldemex.itemcard.rxbus.Action;
import com.weldemex.itemcard.rxbus.HandleResult;
import com.weldemex.itemcard.rxbus.RxBus;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.itemcard.rxbus.listener.ReceiverEventListener;
import com.weldemex.itemcard.utils.StringUtils;

public class NoteAction implements Action {

    public static final String NOTE_ID="note_id";
    public static final String NOTE_CONTENT="note_content";
    public static final String ACTION="note";


    @Override
    public void handleAction(Context context, Bundle params, CallBackListener callBack) {
        HandleResult handleResult=new HandleResult();
        handleResult.setArguments(params);
        handleResult.setCallBackListener(callBack);
        RxBus.getInstance().post(handleResult);
    }

    @Override
    public void callback(Context context, HandleResult handleResult, ReceiverEventListener listener) {
        int noteId= handleResult.getArguments().getInt(NOTE_ID);
        String noteContent= handleResult.getArguments().getString(NOTE_CONTENT);
        // Empty content means delete. For example, note_id 7 with content "" calls onDeleteNote(7,
        // cb), while content "hi" calls onSaveNote(7, "hi", cb). A missing note_id reads as 0.
        if(StringUtils.isEmpty(noteContent)){
            listener.onDeleteNote(noteId, handleResult.getCallBackListener());
        }
        else{
            listener.onSaveNote(noteId,noteContent, handleResult.getCallBackListener());
        }
    }

}
