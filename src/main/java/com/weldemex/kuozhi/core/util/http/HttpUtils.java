/*
 * Builder for Retrofit services. createApi freezes the collected base URL, headers and redirect
 * into a new OkHttpClient and Retrofit. Its single interceptor rewrites scheme, host and port when
 * a redirect is set, then applies every collected header to each request.
 */
package com.weldemex.kuozhi.core.util.http;

import com.weldemex.kuozhi.core.ui.app.WeldemexApp;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services. Each getInstance() starts a fresh chain: pick a base (the API by
 * default), add headers, then createApi.
 */
public class HttpUtils {

    private static final String TOKEN_HEADER = "X-Auth-Token";

    private String mBaseUrl;
    /**
     * LinkedHashMap keeps headers in insertion order; a repeated name keeps its first place but
     * takes the newest value.
     */
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    private HttpUrl mRedirectHost;

    private HttpUtils() {
        mBaseUrl = WeldemexApp.app.host + "/api/";
    }

    public static HttpUtils getInstance() {
        return new HttpUtils();
    }

    public HttpUtils setUrl(String url) {
        mBaseUrl = url;
        return this;
    }

    public HttpUtils baseOnApi() {
        return setUrl(WeldemexApp.app.host + "/api/");
    }

    public HttpUtils baseOnMapiV2() {
        return setUrl(WeldemexApp.app.host + "/mapi_v2/");
    }

    public HttpUtils addTokenHeader(String token) {
        return addTokenHeader(TOKEN_HEADER, token);
    }

    public HttpUtils addTokenHeader(String name, String value) {
        // A null value adds no header at all.
        if (value != null) {
            mHeaders.put(name, value);
        }
        return this;
    }

    /**
     * Sends the requests to this host instead of the one their absolute URLs name, path kept.
     */
    public HttpUtils redirectTo(String host) {
        // HttpUrl.parse gives null for text it cannot read as an http or https URL, which leaves
        // requests on their own host.
        mRedirectHost = HttpUrl.parse(host);
        return this;
    }

    public <T> T createApi(Class<T> api) {
        // Copies are taken now, so later calls on this builder do not change clients that were
        // already made.
        final Map<String, String> headers = new LinkedHashMap<>(mHeaders);
        final HttpUrl redirectHost = mRedirectHost;
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            if (redirectHost != null) {
                // Only scheme, host and port are swapped; the path and query stay as Retrofit
                // built them from the base URL.
                request.url(chain.request().url().newBuilder().scheme(redirectHost.scheme())
                        .host(redirectHost.host()).port(redirectHost.port()).build());
            }
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header() replaces any value of the same name that the request already carries.
                request.header(header.getKey(), header.getValue());
            }
            return chain.proceed(request.build());
        }).build();
        // Retrofit rejects a base URL without a trailing slash; the built-in bases end with one.
        return new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(api);
    }
}
