/*
 * Builds one shared OkHttp client and Retrofit instance when the class loads and turns their
 * RxJava observables into ApiCallback calls. requestApi and requestData subscribe on the io
 * scheduler and deliver on the main thread through an ApiObserver. Server success goes to
 * onSuccess and code 900 goes to the login screen. Other server errors go to an optional toast and
 * onError, and transport failures go to onError with code 404. onFinish follows every outcome
 * except the login-expired one.
 */
package com.lz.lzsj.network;

import android.content.Context;
import android.content.Intent;

import com.sl.sxtvista.activity.LoginActivity;
import com.sl.sxtvista.util.ToastUtil;
import com.sl.sxtnet.ApiResponse;
import com.lz.wllz.CommonInterceptor;
import com.sl.sxtnet.DataResponse;
import com.sl.sxtnet.util.PublicUtil;
import com.sl.sxtvista.base.Application;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Api 网络请求客户端
 */

public class ApiClient {
    /**
     * Set once in the static block; create reuses it for every service interface.
     */
    static Retrofit retrofit;
    static OkHttpClient client;

    static {

        // 10 s connect and write timeouts; no read timeout is set here.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);

        // The list is cleared so CommonInterceptor is the only application interceptor on every
        // request.
        builder.interceptors().clear();
        builder.addInterceptor(new CommonInterceptor());

        client = builder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(client);
        // The base URL comes from the API_BASE_URL metadata read through Application.getContext(),
        // so that context must exist before this class is first used.
        retrofitBuilder.baseUrl(PublicUtil.metadata(Application.getContext(), "API_BASE_URL"));
        // Gson parses the bodies, and the RxJava2 adapter lets ApiService methods return
        // Observables.
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        retrofit = retrofitBuilder.build();
    }

    public static ApiService getApiService() {
        return create(ApiService.class);
    }

    public static <T> T create(final Class<T> service) {

        // Retrofit builds an implementation of the interface from its annotations.
        return retrofit.create(service);
    }

    /**
     * The Observable is raw, so the caller must pass one that emits ApiResponse, the type the
     * observer expects.
     */
    public static void requestApi(final Context context, boolean showLoading, Observable observable, final ApiCallback<ApiResponse> callback) {

        observable
                .compose(getScheduler())
                .subscribe(new ApiObserver<ApiResponse>(context, showLoading) {
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Transport and parse failures are reported with code 404 whatever the
                        // cause; the message comes from ApiObserver.getErrorMessage, which has
                        // already shown it as a toast.
                        callback.onError(new ApiException(e, 404, errorMsg));
                        callback.onFinish();
                    }

                    @Override
                    public void onSuccess(ApiResponse response) {
                        if (response.success()) {
                            callback.onSuccess(response);
                        } else {
                            // Code 900 opens the login screen and returns here, so neither onError
                            // nor onFinish is called for that response.
                            if (handleLoginExpired(context, response.getCode())) {
                                return;
                            }
                            // shouldShowError lets a callback suppress the server message toast;
                            // onError still runs.
                            if (callback.shouldShowError()) {
                                ToastUtil.show(response.getMessage());

                            }
                            // A null cause marks a server-reported error, as opposed to a
                            // transport failure.
                            callback.onError(new ApiException(null, response.getCode(), response.getMessage()));
                        }
                        callback.onFinish();
                    }
                });
    }

    /**
     * Same routing as requestApi, but for DataResponse payloads; T is unchecked because the
     * Observable is raw.
     */
    public static <T> void requestData(final Context context, boolean showLoading, Observable observable, final ApiCallback<DataResponse<T>> callback) {

        observable
                .compose(getScheduler())
                .subscribe(new ApiObserver<DataResponse<T>>(context, showLoading) {
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        callback.onError(new ApiException(e, 404, errorMsg));
                        callback.onFinish();
                    }

                    @Override
                    public void onSuccess(DataResponse<T> response) {
                        if (response.success()) {
                            callback.onSuccess(response);
                        } else if (handleLoginExpired(context, response.getCode())) {
                            return;
                        } else {
                            if (callback.shouldShowError()) {
                                ToastUtil.show(response.getMessage());
                            }
                            callback.onError(new ApiException(null, response.getCode(), response.getMessage()));
                        }
                        callback.onFinish();
                    }
                });
    }

    /**
     * 预处理线程切换
     */
    public static ObservableTransformer getScheduler() {
        // Work and disposal run on io and callbacks run on the main thread, so callbacks may touch
        // views and show toasts.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Returns true only for code 900, after a toast and starting LoginActivity from the given
     * context.
     */
    private static boolean handleLoginExpired(final Context context, int errorCode) {
        // 900: 登录过期
        if (errorCode == 900) {

            ToastUtil.show("登录信息过期，请重新登录！");

            context.startActivity(new Intent(context, LoginActivity.class));

            return true;
        }
        return false;
    }
}
