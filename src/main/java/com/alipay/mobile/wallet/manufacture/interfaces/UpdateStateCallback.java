package com.alipay.mobile.wallet.manufacture.interfaces;

/** Result of a check for a newer app version in the vendor's store. */
public interface UpdateStateCallback {
    void onCheckUpdateFinished(int code, String message, boolean hasUpdate);

    void onCheckUpdateError(int code, String message);
}
