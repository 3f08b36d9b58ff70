/*
 * Plain mutable holder for one stored conversation: each field is read and written only through
 * its own getter and setter, with no checks or conversion, so whatever is set comes back
 * unchanged.
 */
package com.weldemex.kuozhi.imserver.entity;

/**
 * A conversation kept on the device: who it is with, its number, its latest message and how many
 * messages are unread.
 */
public class ConvEntity {
    /**
     * There is no explicit constructor, so until set the ints are 0, the strings null and the
     * times 0L.
     */
    private int targetId;
    private String targetName;
    private String convNo;
    private String type;
    private String avatar;
    private String laterMsg;
    /**
     * Kept as a plain int; setUnRead accepts any value, including a negative one, so the unread
     * count stays at zero or above only if callers keep it so.
     */
    private int unRead;
    private long createdTime;
    private long updatedTime;

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getConvNo() {
        return convNo;
    }

    public void setConvNo(String convNo) {
        this.convNo = convNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLaterMsg() {
        return laterMsg;
    }

    public void setLaterMsg(String laterMsg) {
        this.laterMsg = laterMsg;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }
}
