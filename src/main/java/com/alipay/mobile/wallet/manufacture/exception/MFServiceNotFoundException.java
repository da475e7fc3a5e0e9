package com.alipay.mobile.wallet.manufacture.exception;

/** The vendor adapter does not offer the asked service. */
public class MFServiceNotFoundException extends Exception {
    public MFServiceNotFoundException(String message) {
        super(message);
    }
}
