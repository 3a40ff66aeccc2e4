/*
 * Fetches a URL's body as a string with one shared OkHttp client, blocking the calling thread.
 */
package com.lz.wllz.util;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * A blocking GET of the body; an answer other than 2xx throws.
     */
    public static String getJson(String url) throws IOException {
        // Try-with-resources closes the response and releases the connection, even when the status
        // check throws.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            return response.body().string();
        }
    }
}
