/*
 * Observer that turns one RxJava request into onSuccess and onFailure calls, optionally showing a
 * progress dialog from subscription until completion or error. Each emitted item goes to
 * onSuccess; an error is first mapped to a message by getErrorMessage, which also shows it as a
 * toast. Completion and error both dismiss the dialog and dispose the subscription.
 */
package com.lz.lzsj.network;

import android.content.Context;

import com.sl.sxtvista.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * Api Observer 封装，处理异常，加载框弹出，取消订阅。
 *
 * @param <T> the response type
 */
public abstract class ApiObserver<T> implements Observer<T> {

    /**
     * Saved in onSubscribe so that completion or error can dispose it.
     */
    private Disposable disposable;
    private Context context;
    private ProgressDialogHelper progressHelper;
    private boolean showLoading;

    public ApiObserver(Context context, boolean showLoading) {
        this.context = context;
        this.showLoading = showLoading;
    }

    /**
     * 错误处理，只处理网络连接问题及解析问题，不处理后台返回的错误码
     *
     * @param e         错误
     * @param errorMsg  错误提示
     */
    public abstract void onFailure(Throwable e, String errorMsg);

    /**
     * 成功回调
     *
     * @param response 响应结果
     */
    public abstract void onSuccess(T response);

    private void dismissLoading() {
        if (progressHelper != null) {
            progressHelper.dismiss();
        }
    }

    private void disposeRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Connectivity is checked first, so any error while offline shows the network dialog and the
     * not-connected message whatever its type; otherwise the exception type picks the message.
     * SocketTimeoutException must be tested before IOException, because it is a subclass of it.
     */
    public String getErrorMessage(Throwable e) {
        String errorMsg;
        if (!NetworkUtil.isConnected(context)) {
            NetworkErrorDialog.getInstance().showNetworkError(context);
            errorMsg = "网络未连接";
        } else if (e instanceof SocketTimeoutException) {
            errorMsg = "连接超时，请重试";
        } else if (e instanceof HttpException) {
            errorMsg = "网络请求出错，请重试";

        } else if (e instanceof IOException) {
            errorMsg = "网络出错，请重试";

        } else if (e instanceof ParseException || e instanceof JSONException) {
            errorMsg = "数据解析错误";

        } else {
            errorMsg = "连接失败，请重试,";
        }
        ToastUtil.show(errorMsg);
        return errorMsg;
    }

    @Override
    public void onComplete() {
        dismissLoading();
        disposeRequest();
    }

    @Override
    public void onError(Throwable e) {
        String errorMsg = getErrorMessage(e);
        // onFailure runs while the loading dialog is still showing; the dialog is dismissed after
        // it returns.
        onFailure(e, errorMsg);
        dismissLoading();
        disposeRequest();
    }

    @Override
    public void onNext(T response) {
        onSuccess(response);
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
        if (showLoading) {
            // Created per subscription, so dismissLoading closes only this request's dialog.
            progressHelper = new ProgressDialogHelper();
            progressHelper.show(context, true);
        }
    }
}
