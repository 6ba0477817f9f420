/*
 * Stand-in for com.zhy:okhttputils, which no registry here serves: only the members this app calls.
 * The form POST itself is handed to okhttp3.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpUtils instance;
    private OkHttpClient okHttpClient = new OkHttpClient();

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public void setConnectTimeout(long timeout, TimeUnit units) {
        okHttpClient = okHttpClient.newBuilder().connectTimeout(timeout, units).build();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
