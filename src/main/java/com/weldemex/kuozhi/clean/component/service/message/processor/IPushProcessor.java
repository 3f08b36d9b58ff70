package com.weldemex.kuozhi.clean.component.service.message.processor;

import android.content.Intent;

/**
 * Handles one kind of pushed message: keeps what it needs on the device (processor()), and gives
 * the notification's title and content and the intent that tapping it starts.
 */
public interface IPushProcessor {

    void processor();

    Intent getNotifyIntent();

    String[] getNotificationContent(String body);
}
