// Stand-in for ShareSDK's WeChat message (ShareSDK and WeChat can't be had): only the members
// that the program calls.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    /** The content of a message: WXAppExtendObject or another media type. */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
}
