/*
 * Builds one lazily created Retrofit on the API_BASE_URL meta-data and hands out services from it.
 * Its OkHttp client adds the token header and has 10 s connect and write timeouts. Its call
 * adapter runs each call at once and returns the body, turning failures into a code-404 object of
 * the method's return type. Callers therefore check success() rather than catch exceptions.
 */
package com.sl.sxtnet;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.lz.wllz.CommonInterceptor;
import com.sl.sxtnet.util.PublicUtil;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Synchronous services on the API_BASE_URL setting: a method returning the response type itself
 * runs the request on the calling thread, so call it off the main thread.
 */
public class HttpUtils {
    private static HttpUtils instance;
    private final Retrofit retrofit;

    private HttpUtils() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new CommonInterceptor())
                .build();
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(PublicUtil.metadata(Utils.getApp(), "API_BASE_URL"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new DirectCallAdapterFactory())
                .build();
    }

    /**
     * Synchronized so that two threads cannot both build a client.
     */
    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    public <T> T getService(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Executes the call and returns its body. A transport failure or an HTTP error comes back as a
     * response with code 404 and a message, as ApiClient reports them.
     */
    private static class DirectCallAdapterFactory extends CallAdapter.Factory {
        private static final Gson GSON = new Gson();

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null lets Retrofit's default adapter handle methods declared to return
            // Call.
            if (getRawType(returnType) == Call.class) {
                return null;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    // The converter parses the body straight into the declared return type, for
                    // example DataResponse<LoginVO>.
                    return returnType;
                }

                @Override
                public Object adapt(Call<Object> call) {
                    String message;
                    try {
                        // Blocks the current thread until the answer arrives.
                        Response<Object> response = call.execute();
                        // A 2xx answer with an empty body is treated as a failure too.
                        if (response.isSuccessful() && response.body() != null) {
                            return response.body();
                        }
                        message = "服务器错误：" + response.code();
                    } catch (IOException e) {
                        message = "网络错误，请检查网络";
                    }
                    // Builds the failure as JSON and parses it into the return type. For a
                    // DataResponse the result has code 404, the message and null data, so
                    // success() is false.
                    return GSON.fromJson("{\"code\":404,\"message\":\"" + message + "\"}", returnType);
                }
            };
        }
    }
}
