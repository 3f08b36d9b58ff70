package com.weldemex.kuozhi.core.bean.app.http;

/**
 * The error body the school's API sends: {"error": {"code": ..., "message": ..., "traceId": ...}}.
 */
public class ErrorResult {

    public Error error;

    public static class Error {
        public int code;
        public String message;
        public String traceId;
    }
}
