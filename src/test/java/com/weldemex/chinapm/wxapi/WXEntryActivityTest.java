/*
 * Builds intents that carry a WeChat command and a media type, starts WXEntryActivity with each
 * one, and checks the result through Robolectric's record of started activities and toasts. The
 * fromWeChat helper makes the explicit intent, and a test adds the app-extend info extra when the
 * toast text matters.
 */
package com.weldemex.chinapm.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.weldemex.chinapm.KuozhiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

/**
 * Messages from WeChat: a "get message" request brings up the launcher, an app-extend "show message"
 * shows its text, another media type shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void getMessageFromWeChatStartsLaunchActivity() {
        // The media type is app-extend here, but the get-message command alone is what the
        // assertion depends on.
        Intent intent = fromWeChat(WechatHandlerActivity.COMMAND_GETMESSAGE_FROM_WX, WXAppExtendObject.class.getName());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        assertEquals(KuozhiActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showMessageShowsAppExtendTextOnly() {
        Intent intent = fromWeChat(WechatHandlerActivity.COMMAND_SHOWMESSAGE_FROM_WX, WXAppExtendObject.class.getName());
        // The app-extend info extra is exactly the text the toast is expected to show.
        intent.putExtra(WechatHandlerActivity.APP_EXTEND_INFO, "course/12");
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
        assertEquals("course/12", ShadowToast.getTextOfLatestToast());

        // Resetting clears the toast record, so the null check below can only see a toast from the
        // second start.
        ShadowToast.reset();
        // A different media type is given by class name, with the same command and an info extra,
        // so only the media type differs from the first case.
        Intent text = fromWeChat(WechatHandlerActivity.COMMAND_SHOWMESSAGE_FROM_WX, "cn.sharesdk.wechat.utils.WXTextObject");
        text.putExtra(WechatHandlerActivity.APP_EXTEND_INFO, "ignored");
        Robolectric.buildActivity(WXEntryActivity.class, text).setup();
        assertNull(ShadowToast.getLatestToast());
    }

    /**
     * Returns an explicit intent aimed at WXEntryActivity that carries the command and media
     * identifier extras.
     */
    private static Intent fromWeChat(int command, String mediaType) {
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra(WechatHandlerActivity.COMMAND_TYPE, command)
                .putExtra(WechatHandlerActivity.MEDIA_IDENTIFIER, mediaType);
    }
}
