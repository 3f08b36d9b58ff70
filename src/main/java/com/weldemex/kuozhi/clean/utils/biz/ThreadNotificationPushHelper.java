package com.weldemex.kuozhi.clean.utils.biz;

import android.content.Context;

import com.weldemex.kuozhi.clean.bean.push.Notify;
import com.weldemex.kuozhi.clean.biz.service.im.IMService;
import com.weldemex.kuozhi.clean.biz.service.im.IMServiceImpl;
import com.weldemex.kuozhi.imserver.entity.ConvEntity;
import com.weldemex.kuozhi.imserver.entity.Role;
import com.weldemex.kuozhi.imserver.entity.message.MessageBody;

/**
 * Keeps the conversation that a pushed thread notification belongs to up to date: its latest
 * message, unread count and time.
 */
public class ThreadNotificationPushHelper {

    private final MessageBody mMessageBody;
    private final IMService mIMService = new IMServiceImpl();

    private ThreadNotificationPushHelper(Builder builder) {
        mMessageBody = builder.mMessageBody;
    }

    /**
     * Creates the message's conversation on its first notification, with the notification's
     * sender as its target, then records the notification as its latest message.
     */
    public void updateConvEntity(Notify notify) {
        ConvEntity convEntity = mIMService.getConvByConvNo(mMessageBody.getConvNo());
        if (convEntity == null) {
            convEntity = mIMService.createConversation(mMessageBody.getConvNo(),
                    new Role(0, notify.getType(), notify.getTitle(), null));
        }
        convEntity.setLaterMsg(notify.getContent());
        convEntity.setUnRead(convEntity.getUnRead() + 1);
        convEntity.setUpdatedTime(notify.getCreatedTime());
        mIMService.updateConvByConvNo(convEntity);
    }

    public static class Builder {
        private MessageBody mMessageBody;

        public Builder init(Context context) {
            return this;
        }

        public Builder setMessageBody(MessageBody messageBody) {
            mMessageBody = messageBody;
            return this;
        }

        public ThreadNotificationPushHelper build() {
            return new ThreadNotificationPushHelper(this);
        }
    }
}
