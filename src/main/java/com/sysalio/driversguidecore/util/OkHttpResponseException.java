/*
 * IOException subtype that carries the HTTP status beside the message. Code catching IOException
 * still catches it, while a handler that knows the type can read getCode.
 */
package com.sysalio.driversguidecore.util;

import java.io.IOException;

/**
 * A download that the server answered with an unsuccessful HTTP status; the status is kept for
 * the error dialog and the analytics event.
 */
public class OkHttpResponseException extends IOException {
    private final int code;

    public OkHttpResponseException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
