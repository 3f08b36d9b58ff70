package com.weldemex.kuozhi.clean.utils.biz;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.weldemex.kuozhi.clean.component.service.message.processor.IPushProcessor;
import com.weldemex.kuozhi.imserver.entity.message.MessageBody;
import com.weldemex.kuozhi.ui.app.Const;

public class NotificationHelper {

    /**
     * The name of a notification type: the type without the target it concerns, so
     * "course.question.created" is named "question.created"; a type of two parts or fewer is its
     * own name.
     */
    public static String getName(String type) {
        if (type == null) {
            return null;
        }
        int dot = type.indexOf('.');
        return dot >= 0 && type.indexOf('.', dot + 1) >= 0 ? type.substring(dot + 1) : type;
    }

    /**
     * Posts a pushed message on the IM channel, with the title and content its processor gives and
     * the processor's intent for a tap.
     */
    public static void showNotification(Context context, IPushProcessor processor, MessageBody messageBody) {
        String[] content = processor.getNotificationContent(messageBody.getBody());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(Const.CHANNEL_IM_ID, Const.CHANNEL_IM_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        int id = String.valueOf(messageBody.getMsgNo()).hashCode();
        PendingIntent intent = PendingIntent.getActivity(context, id, processor.getNotifyIntent(),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(id, new NotificationCompat.Builder(context, Const.CHANNEL_IM_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(content[0])
                .setContentText(content[1])
                .setContentIntent(intent)
                .setAutoCancel(true)
                .build());
    }
}
