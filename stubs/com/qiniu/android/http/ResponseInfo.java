package com.qiniu.android.http;

/**
 * Stand-in for the cloud-storage SDK's upload result: the HTTP status and the error text.
 */
public final class ResponseInfo {

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }
}
