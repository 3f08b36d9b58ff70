/*
 * Handles requests from WeChat through the ShareSDK handler base. A message request opens this
 * app's launch screen. A show-message request whose payload is an app-extend object displays that
 * object's extra info in a short toast.
 */
package com.weldemex.chinapm.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
    /**
     * Both lifecycle overrides only call the base class.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null && msg.mediaObject != null && (msg.mediaObject instanceof WXAppExtendObject)) {
            Toast.makeText(this, ((WXAppExtendObject) msg.mediaObject).extInfo, Toast.LENGTH_SHORT).show();
        }
    }
}
