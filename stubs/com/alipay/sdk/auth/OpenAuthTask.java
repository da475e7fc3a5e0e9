/*
 * Stand-in for the payment app's open-auth SDK (it hands an auth request to the installed wallet
 * app and returns its auth code; the SDK and the wallet app can't be had). There is no wallet app
 * to hand the request to: every request answers NOT_INSTALLED on the main thread.
 */
package com.alipay.sdk.auth;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class OpenAuthTask {
    public static final int OK = 9000;
    public static final int NOT_INSTALLED = 4001;

    public enum BizType { AccountAuth }

    public interface Callback {
        void onResult(int code, String msg, Bundle extraData);
    }

    public OpenAuthTask(Activity activity) {
    }

    public void execute(String scheme, BizType bizType, Map<String, String> params, final Callback callback,
                        boolean showLoading) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(NOT_INSTALLED, "auth app not installed", null);
            }
        });
    }
}
