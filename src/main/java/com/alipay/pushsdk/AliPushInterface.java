package com.alipay.pushsdk;

import android.content.Context;

/** The push SDK's entry for the app: the user's push switch ("true" or "false"), kept for the push process. */
public final class AliPushInterface {
    public static final String PREFS = "AliPushSettings";

    private AliPushInterface() {
    }

    public static void setPushState(Context context, String state) {
        context.getSharedPreferences(PREFS, Context.MODE_MULTI_PROCESS).edit().putString("push_state", state).apply();
    }
}
