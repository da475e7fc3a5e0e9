package com.alipay.mobile.beehive.rpc;

import android.os.Handler;
import android.os.Looper;

/**
 * Receives an RPC task's answer. The task calls the *AtBg methods on its background thread; by
 * default they hand the answer to onSuccess / onFail / onException on the main thread.
 */
public class RpcSubscriber {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void onSuccess(Object result) {
    }

    public void onFail(Object result) {
    }

    public void onException(Exception exception, RpcTask task) {
    }

    public void onSuccessAtBg(final Object result) {
        MAIN.post(() -> onSuccess(result));
    }

    public void onFailAtBg(final Object result) {
        MAIN.post(() -> onFail(result));
    }

    public void onExceptionAtBg(final Exception exception, final RpcTask task) {
        MAIN.post(() -> onException(exception, task));
    }
}
