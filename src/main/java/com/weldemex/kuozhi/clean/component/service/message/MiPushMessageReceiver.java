package com.weldemex.kuozhi.clean.component.service.message;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weldemex.kuozhi.clean.component.service.message.processor.IPushProcessor;
import com.weldemex.kuozhi.clean.component.service.message.processor.ThreadNotificationPushProcessor;
import com.weldemex.kuozhi.clean.component.service.message.processor.VerifiedNotificationPushProcessor;
import com.weldemex.kuozhi.clean.utils.biz.NotificationHelper;
import com.weldemex.kuozhi.imserver.entity.message.MessageBody;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.Map;

import utils.GsonUtils;

/**
 * Receives the IM server's pushes: each message (a MessageBody as JSON) goes to the processor of
 * its type - the user's follow notifications ("user.*") to the verified processor, the others to
 * the thread processor - which keeps it, and is posted as a notification.
 */
public class MiPushMessageReceiver extends PushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        MessageBody messageBody = new Gson().fromJson(message.getContent(), MessageBody.class);
        Map<String, String> body = GsonUtils.parseJson(messageBody.getBody(), new TypeToken<Map<String, String>>() {
        });
        String type = body.get("type");
        IPushProcessor processor = type != null && type.startsWith("user.")
                ? new VerifiedNotificationPushProcessor(context, messageBody)
                : new ThreadNotificationPushProcessor(context, messageBody);
        processor.processor();
        NotificationHelper.showNotification(context, processor, messageBody);
    }
}
