package com.sl.sxtnet;

/**
 * The backend's answer: code 200 is success, anything else carries a message.
 */
public class ApiResponse {
    private int code;
    private String message;

    public boolean success() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
