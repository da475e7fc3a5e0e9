// Stand-in for the carrier one-tap (number authentication) SDK; see PhoneNumberAuthHelper.
package com.mobile.auth.gatewayauth;

import android.util.Log;

/** The SDK's sink for exceptions its own code catches: logged, never rethrown. */
public final class ExceptionProcessor {
    private ExceptionProcessor() {
    }

    public static void processException(Throwable t) {
        Log.w("PNS", "exception", t);
    }
}
