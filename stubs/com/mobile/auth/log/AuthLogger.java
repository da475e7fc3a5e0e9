// Stand-in for the carrier one-tap (number authentication) SDK; see gatewayauth/PhoneNumberAuthHelper.
package com.mobile.auth.log;

import android.util.Log;

/** The SDK's logger: logcat. */
public final class AuthLogger {
    private AuthLogger() {
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
