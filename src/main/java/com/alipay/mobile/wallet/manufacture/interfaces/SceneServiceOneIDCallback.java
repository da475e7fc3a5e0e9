/*
 * Delivers the result of a vendor oneId request: either the id, or an error code and message.
 */
package com.alipay.mobile.wallet.manufacture.interfaces;

public interface SceneServiceOneIDCallback {
    void onSuccess(String oneId);

    void onFail(String errorCode, String message);
}
