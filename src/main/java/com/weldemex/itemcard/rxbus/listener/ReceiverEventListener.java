package com.weldemex.itemcard.rxbus.listener;

/**
 * 在原生界面接收Js发送的对应的监听接口
 */
public interface ReceiverEventListener {

    /**
     * Both handlers default to no-ops, so a receiver overrides only the events it supports.
     */
    default void onOpenCamera(CallBackListener callBackListener) {
    }

    default void onOpenAlbum(CallBackListener callBackListener) {

    }
}
