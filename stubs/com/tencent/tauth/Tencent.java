/*
 * Stand-in for the QQ open SDK's entry point (com.tencent.tauth.Tencent; the SDK and the QQ app it
 * hands shares to can't be had). An instance is created for any app id, but no share can reach QQ:
 * every share answers onError with code -6 at once, and no activity result belongs to it.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    public static final int ERROR_QQ_UNAVAILABLE = -6;

    private Tencent() {
    }

    public static synchronized Tencent createInstance(String appId, Context context, String authorities) {
        return appId == null || appId.isEmpty() ? null : new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        unavailable(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        unavailable(listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        unavailable(listener);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static void unavailable(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_UNAVAILABLE, "QQ is not available", null));
        }
    }
}
