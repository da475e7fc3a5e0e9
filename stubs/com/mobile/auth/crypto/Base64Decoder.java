// Stand-in for the carrier one-tap (number authentication) SDK; see gatewayauth/PhoneNumberAuthHelper.
package com.mobile.auth.crypto;

import android.util.Base64;

/** The SDK's Base64 decoder. */
public final class Base64Decoder {
    private Base64Decoder() {
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
