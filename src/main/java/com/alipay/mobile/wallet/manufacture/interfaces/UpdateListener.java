package com.alipay.mobile.wallet.manufacture.interfaces;

/** Raw answer of a vendor store update check: the store's status code and its response as JSON (null without one). */
public interface UpdateListener {
    void onUpdateReturned(int status, String responseJson);
}
