package com.alipay.mobile.framework.app;

/** An app could not be found or started. */
public class AppLoadException extends RuntimeException {
    public AppLoadException(String message) {
        super(message);
    }

    public AppLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
