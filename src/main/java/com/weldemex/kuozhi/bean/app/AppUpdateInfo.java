package com.weldemex.kuozhi.bean.app;

/**
 * The update check's answer: the newest version when it is newer than the one sent, with its
 * download url and what it brings; an empty version when there is nothing newer.
 */
public class AppUpdateInfo {

    public String version;
    public String url;
    public String updateInfo;
}
