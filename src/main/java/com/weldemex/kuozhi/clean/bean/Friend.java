/*
 * Plain holder of a friend's id, nickname, title and medium avatar.
 */
package com.weldemex.kuozhi.clean.bean;

public class Friend {
    public int id;
    public String nickname;
    public String title;
    public String mediumAvatar;
}
