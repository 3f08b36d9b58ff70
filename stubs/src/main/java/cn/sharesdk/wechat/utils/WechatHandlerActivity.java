// Stand-in for ShareSDK's WeChat handler activity (ShareSDK and WeChat can't be had). It reads the
// intent WeChat starts it with and hands the request to the callbacks: the extra "_wxapi_command_type"
// is 3 for "get message from WeChat" and 4 for "show message from WeChat"; the message's media type
// is the class name in "_wxobject_identifier_", an app-extend message's text is in
// "_wxappextendobject_extInfo". Other media types come without content.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    public static final String COMMAND_TYPE = "_wxapi_command_type";
    public static final int COMMAND_GETMESSAGE_FROM_WX = 3;
    public static final int COMMAND_SHOWMESSAGE_FROM_WX = 4;
    public static final String MEDIA_IDENTIFIER = "_wxobject_identifier_";
    public static final String APP_EXTEND_INFO = "_wxappextendobject_extInfo";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
        finish();
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage();
        if (WXAppExtendObject.class.getName().equals(intent.getStringExtra(MEDIA_IDENTIFIER))) {
            WXAppExtendObject extend = new WXAppExtendObject();
            extend.extInfo = intent.getStringExtra(APP_EXTEND_INFO);
            msg.mediaObject = extend;
        }
        switch (intent.getIntExtra(COMMAND_TYPE, 0)) {
            case COMMAND_GETMESSAGE_FROM_WX:
                onGetMessageFromWXReq(msg);
                break;
            case COMMAND_SHOWMESSAGE_FROM_WX:
                onShowMessageFromWXReq(msg);
                break;
            default:
                break;
        }
    }
}
