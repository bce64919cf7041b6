package com.utils;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Asynchronous HTTP calls on one shared client; callbacks run on the client's threads.
 */
public class HttpFunc {
    private static final OkHttpClient client = new OkHttpClient();

    public static void getAsync(String url, Callback callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    /**
     * Posts a form of key=value, gameId and userId; a null value is posted empty.
     */
    public static void postData(String url, String key, String value, String gameId, String userId, Callback callback) {
        FormBody body = new FormBody.Builder()
                .add(key, value == null ? "" : value)
                .add("gameId", gameId)
                .add("userId", userId)
                .build();
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(callback);
    }
}
