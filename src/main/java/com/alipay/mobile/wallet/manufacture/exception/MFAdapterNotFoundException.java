package com.alipay.mobile.wallet.manufacture.exception;

/** No vendor adapter for this phone's manufacturer. */
public class MFAdapterNotFoundException extends Exception {
    public MFAdapterNotFoundException(String message) {
        super(message);
    }
}
