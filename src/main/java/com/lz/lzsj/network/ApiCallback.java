/*
 * Receives request outcomes; only onSuccess is required, and errors show unless shouldShowError is
 * overridden.
 */
package com.lz.lzsj.network;

public abstract class ApiCallback<T> {
    public abstract void onSuccess(T response);

    public boolean shouldShowError() {
        return true;
    }

    public void onError(ApiException error) {

    }

    public void onFinish() {

    }
}
