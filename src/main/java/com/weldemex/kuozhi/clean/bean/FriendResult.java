package com.weldemex.kuozhi.clean.bean;

import java.util.List;

/**
 * A page of the user's friends.
 */
public class FriendResult {
    public List<Friend> data;
}
