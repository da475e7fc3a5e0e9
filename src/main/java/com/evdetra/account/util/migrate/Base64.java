package com.evdetra.account.util.migrate;

/** Base64 text of bytes (standard alphabet, padded, no line breaks). */
public final class Base64 {
    private Base64() {
    }

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
