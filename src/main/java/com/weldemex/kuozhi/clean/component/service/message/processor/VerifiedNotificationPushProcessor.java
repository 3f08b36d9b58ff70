/*
 * Supplies the intent and text for verified notifications; processor() has an empty body, so these
 * messages are never stored. getNotifyIntent reads the type from the message body: "user.follow"
 * and "user.unfollow" point at the friend notice screen, and any other type gets the plain launch
 * intent with no target extra. The notification text is the body's title and message, taken
 * without HTML conversion.
 */
package com.weldemex.kuozhi.clean.component.service.message.processor;

import android.content.Context;
import android.content.Intent;

import com.weldemex.kuozhi.ui.app.Const;
import com.weldemex.kuozhi.clean.module.main.news.imNotice.FriendNoticeActivity;
import com.weldemex.kuozhi.imserver.entity.message.MessageBody;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

import utils.GsonUtils;
import utils.StringUtils;

public class VerifiedNotificationPushProcessor implements IPushProcessor {

    private Context mContext;
    private MessageBody mMessageBody;

    public VerifiedNotificationPushProcessor(Context context, MessageBody messageBody) {
        mContext = context;
        mMessageBody = messageBody;
    }

    /**
     * Left empty, so no database row or conversation update is made for this message kind.
     */
    @Override
    public void processor() {

    }

    @Override
    public Intent getNotifyIntent() {
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        intent.removeCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // This parses the stored message body, not the JSON passed to getNotificationContent. The
        // body must carry a "type" key, because a switch on a null String throws a
        // NullPointerException.
        LinkedHashMap<String, String> body = GsonUtils.parseJson(mMessageBody.getBody(),
                new TypeToken<LinkedHashMap<String, String>>() {
                });
        String msgType = body.get("type");
        switch (msgType) {
            case "user.follow":
            case "user.unfollow":
                intent.putExtra(Const.INTENT_TARGET, FriendNoticeActivity.class);
                break;
        }
        return intent;
    }

    @Override
    public String[] getNotificationContent(String msgContentJson) {
        LinkedTreeMap<String, String> bodyTreeMap = GsonUtils.parseJson(msgContentJson, new TypeToken<LinkedTreeMap<String, String>>() {
        });

        // Unlike the thread processor, the title and message are not passed through Html.fromHtml.
        // Missing keys go through isCheckNull.
        String title = StringUtils.isCheckNull(bodyTreeMap.get("title"));
        String message = StringUtils.isCheckNull(bodyTreeMap.get("message"));
        return new String[]{title, message};
    }

}
