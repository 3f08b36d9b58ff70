package com.weldemex.kuozhi.clean.bean;

/**
 * A friend as the v3 API lists it, with the avatar in three sizes.
 */
public class IMFriendBean {
    private int id;
    private String nickname;
    private String title;
    private Avatar avatar;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public static class Avatar {
        public String small;
        public String middle;
        public String large;
    }
}
