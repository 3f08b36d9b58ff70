package com.weldemex.kuozhi.core.bean.study.task;

import java.io.Serializable;

/**
 * The cloud's answer for a replay: its playlist address.
 */
public class PlayResource implements Serializable {
    private Args args;

    public Args getArgs() {
        return args;
    }

    public static class Args implements Serializable {
        private String playlist;

        public String getPlaylist() {
            return playlist;
        }
    }
}
