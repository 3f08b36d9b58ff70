/*
 * Nests read-only values: the API host and a Params, which holds one M3U8 entry with its resource
 * number and token; no setters exist, and every getter returns null while its field is unset.
 */
package com.weldemex.kuozhi.core.bean.study.task;

import java.io.Serializable;

/**
 * The cloud player's host and the replay's M3U8 resource with its token.
 */
public class CloudSDK implements Serializable {
    private String apiUrl;
    private Params params;

    public String getApiUrl() {
        return apiUrl;
    }

    public Params getParams() {
        return params;
    }

    public static class Params implements Serializable {
        private M3U8 M3U8;

        public M3U8 getM3U8() {
            return M3U8;
        }
    }

    public static class M3U8 implements Serializable {
        private String resNo;
        private String token;

        public String getResNo() {
            return resNo;
        }

        public String getToken() {
            return token;
        }
    }
}
