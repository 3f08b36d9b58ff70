package com.weldemex.kuozhi.core.bean.app.http;

/**
 * The server's answer to a like or unlike of a note. Nothing in the build reads its fields yet; they come with the screens that show them.
 */
public class ResultRes {
}
