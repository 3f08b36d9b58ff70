/*
 * Turns a thread-notification push message into a phone notification and a stored record.
 * getNotifyIntent reopens the app aimed at the course notification screen. getNotificationContent
 * reads the JSON body and, for question events, rewrites the title and message. processor() saves
 * the message in the default school's database once per message number and then updates the
 * conversation entry from the saved record. It returns early if there is no default school or the
 * message number is already stored.
 */
package com.weldemex.kuozhi.clean.component.service.message.processor;

import android.content.Context;
import android.content.Intent;
import android.text.Html;

import com.weldemex.kuozhi.ui.app.Const;
import com.weldemex.kuozhi.bean.school.School;
import com.weldemex.kuozhi.clean.bean.push.Notify;
import com.weldemex.kuozhi.clean.component.service.message.helper.ESDbManager;
import com.weldemex.kuozhi.clean.component.service.message.helper.NotifyDbHelper;
import com.weldemex.kuozhi.clean.module.main.news.notification.course.CourseNotificationActivity;
import com.weldemex.kuozhi.clean.utils.biz.NotificationHelper;
import com.weldemex.kuozhi.clean.utils.biz.ThreadNotificationPushHelper;
import com.weldemex.kuozhi.imserver.IMClient;
import com.weldemex.kuozhi.imserver.entity.message.MessageBody;
import com.weldemex.kuozhi.module.school.dao.helper.AppSchoolUtils;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.util.AppUtil;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import utils.GsonUtils;
import utils.StringUtils;

/**
 * 话题通知推送处理器
 * 通过消息通知类型返回不同的消息的title、content；
 */
public class ThreadNotificationPushProcessor implements IPushProcessor {

    /**
     * Both fields are set only in the constructor. processor() reads the message number, creation
     * time and body from mMessageBody.
     */
    private Context mContext;
    private MessageBody mMessageBody;

    public ThreadNotificationPushProcessor(Context context, MessageBody messageBody) {
        mContext = context;
        mMessageBody = messageBody;
    }

    @Override
    public Intent getNotifyIntent() {
        // Starts from the app's own launch intent with the launcher category removed. CLEAR_TOP
        // clears activities above the target, and the INTENT_TARGET extra carries the class of the
        // screen to open next.
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        intent.removeCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(Const.INTENT_TARGET, CourseNotificationActivity.class);
        return intent;
    }

    @Override
    public String[] getNotificationContent(String body) {
        // The body is parsed into a string map. The raw type is mapped through
        // NotificationHelper.getName before matching. Title and message have their HTML markup
        // stripped through Html.fromHtml(...).toString().
        LinkedTreeMap<String, String> replyTreeMap = GsonUtils.parseJson(body, new TypeToken<LinkedTreeMap<String, String>>() {
        });
        String type = StringUtils.isCheckNull(NotificationHelper.getName(replyTreeMap.get("type")));
        String title = Html.fromHtml(StringUtils.isCheckNull(replyTreeMap.get("title"))).toString();
        String message = Html.fromHtml(StringUtils.isCheckNull(replyTreeMap.get("message"))).toString();
        // Types other than the two cases below keep the stripped title and message as parsed. For
        // example, "question.answered" turns the question title into the title and replaces the
        // message with a fixed reply notice.
        switch (type){
            case "question.created":
                title = AppUtil.coverCourseAbout(title);
                // The question title is converted from HTML first, and isCheckNull is applied to
                // the converted text.
                message = String.format("「课程问答」:%s", StringUtils.isCheckNull(Html.fromHtml(replyTreeMap.get("questionTitle")).toString()));
                break;
            case "question.answered":
                title = AppUtil.coverCourseAbout(StringUtils.isCheckNull(Html.fromHtml(replyTreeMap.get("questionTitle")).toString()));
                message = String.format("%s", "您收到一条问答回复");
                break;
        }
        // The order is fixed: index 0 is the title and index 1 is the message.
        return new String[]{title, message};
    }


    @Override
    public void processor() {
        // The notification database is opened per school domain, so nothing can be stored without
        // a default school.
        School school = AppSchoolUtils.getDefaultSchool(WeldemexApp.app);
        if (school == null) {
            return;
        }

        ESDbManager esDbManager = new ESDbManager(mContext, school.getDomain());
        NotifyDbHelper helper = new NotifyDbHelper(mContext, esDbManager);
        // Checking the message number first keeps a repeated delivery from adding a second row or
        // updating the conversation twice.
        if (helper.hasNotifyByMsgNo(mMessageBody.getMsgNo())) {
            return;
        }
        // The body is parsed again here, separately from getNotificationContent. The raw type is
        // stored as the type, and its display name from getName is stored as the title.
        Map<String, String> data = GsonUtils.parseJson(mMessageBody.getBody(), new TypeToken<Map<String, String>>() {
        });
        Notify notify = new Notify();
        notify.setMsgNo(mMessageBody.getMsgNo());
        notify.setCreatedTime(mMessageBody.getCreatedTime());
        notify.setType(data.get("type"));
        notify.setContent(mMessageBody.getBody());
        notify.setTitle(NotificationHelper.getName(data.get("type")));
        // The record is tagged with the current IM client id as its owner.
        notify.setOwnerId(IMClient.getClient().getClientId());
        // The record is created first, and the same Notify object is then handed to the helper
        // that updates the conversation entry.
        helper.createNotify(notify);
        new ThreadNotificationPushHelper
                    .Builder()
                .init(mContext)
                .setMessageBody(mMessageBody)
                .build()
                .updateConvEntity(notify);
    }
}
