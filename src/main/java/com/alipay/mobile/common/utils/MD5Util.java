/*
 * Hashes the UTF-8 bytes of a string with MD5 and writes the 16-byte digest out as hex; any
 * exception gives null.
 */
package com.alipay.mobile.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** MD5 of a string as 32 lower-case hex digits (null for null input). */
public final class MD5Util {
    private MD5Util() {
    }

    public static String encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // Masking to 0..255 and padding to two digits keeps every byte at two characters:
                // byte -1 becomes "ff" and byte 5 becomes "05".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
