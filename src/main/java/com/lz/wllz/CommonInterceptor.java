package com.lz.wllz;

import com.sl.sxtnet.CacheUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tells the backend who is logged in: the session token goes in the "token" header.
 */
public class CommonInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = CacheUtils.getLoginData().getToken();
        if (token != null) {
            builder.header("token", token);
        }
        return chain.proceed(builder.build());
    }
}
