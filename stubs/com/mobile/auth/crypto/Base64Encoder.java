// Stand-in for the carrier one-tap (number authentication) SDK; see gatewayauth/PhoneNumberAuthHelper.
package com.mobile.auth.crypto;

import android.util.Base64;

/** The SDK's Base64 encoder (no line breaks). */
public final class Base64Encoder {
    private Base64Encoder() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
