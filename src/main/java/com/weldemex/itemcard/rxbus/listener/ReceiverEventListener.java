/*
 * Receives on the native side the actions dispatched through the bridge, with one method per
 * event, each given a callback listener for its reply.
 */
package com.weldemex.itemcard.rxbus.listener;

import com.weldemex.itemcard.bean.ItemQuestion;

import java.util.Map;

/**
 * 在原生界面接收Js发送的对应的监听接口
 */
public interface ReceiverEventListener {

    /**
     * Every handler defaults to a no-op, so a receiver overrides only the events it supports.
     */
    default void onOpenCamera(CallBackListener callBackListener) {
    }

    default void onOpenAlbum(CallBackListener callBackListener) {

    }

    /**
     * The Boolean callback carries the receiver's answer for the note under questionId.
     */
    default void onSaveNote(int questionId, String content, CallBackListener<Boolean> callBackListener) {
    }

    default void onDeleteNote(int questionId, CallBackListener<Boolean> callBackListener) {
    }

    /**
     * Replies with a string-to-string map for the given resource.
     */
    default void onPlayVideo(String resourceId, CallBackListener<Map<String, String>> callBackListener) {
    }

    default void onQuestionFavorite(boolean isFavorite, ItemQuestion itemQuestion, CallBackListener callBackListener) {
    }

    default void onOrientation(int viewId, CallBackListener callBackListener) {
    }
}
