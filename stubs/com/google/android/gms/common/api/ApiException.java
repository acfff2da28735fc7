package com.google.android.gms.common.api;

/**
 * Stand-in for the Play services ApiException (Play services are not rebuilt): a failure with a
 * status code.
 */
public class ApiException extends Exception {

    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
