// Stand-in for ShareSDK's WeChat app-extend message content (ShareSDK and WeChat can't be had).
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

    public String extInfo;
}
