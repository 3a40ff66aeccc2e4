/*
 * Error object that ApiClient builds from a cause, code and message for ApiCallback.onError.
 */
package com.lz.lzsj.network;

public class ApiException {


    public ApiException(Throwable e, int code, String displayMessage) {
    }
}
