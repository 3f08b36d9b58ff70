package com.weldemex.kuozhi.bean.app.http;

/**
 * A response of the cloud vendor's open API, wrapping its result.
 */
public class ApiResponse<T> {
}
