package com.weldemex.kuozhi.imserver.entity.message;

/**
 * A message from the IM server: its number, the conversation it belongs to, when it was made and
 * its body, a JSON text whose "type" tells what the message is about.
 */
public class MessageBody {
    private String msgNo;
    private String convNo;
    private long createdTime;
    private String body;

    public String getMsgNo() {
        return msgNo;
    }

    public String getConvNo() {
        return convNo;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getBody() {
        return body;
    }
}
