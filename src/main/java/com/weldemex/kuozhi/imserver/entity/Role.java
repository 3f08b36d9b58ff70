package com.weldemex.kuozhi.imserver.entity;

/**
 * Who stands on the other side of a conversation: a user, or the sender of notifications.
 */
public class Role {
    private int rid;
    private String type;
    private String nickname;
    private String avatar;

    public Role(int rid, String type, String nickname, String avatar) {
        this.rid = rid;
        this.type = type;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    public int getRid() {
        return rid;
    }

    public String getType() {
        return type;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
