package com.weldemex.kuozhi.clean.bean;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * The school's chat rooms of one type.
 */
public class ChatRoomResult {
    public List<JsonObject> resources;
}
