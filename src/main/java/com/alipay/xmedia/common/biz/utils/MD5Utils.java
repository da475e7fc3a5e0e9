/*
 * Turns any byte array into its MD5 digest written as a lower-case hex string.
 */
package com.alipay.xmedia.common.biz.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digests as lower-case hex. */
public final class MD5Utils {
    private MD5Utils() {
    }

    public static String getMD5String(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte is split into its high and low nibble, each masked with 0xf, so a
                // negative byte such as -1 (0xff) gives "ff" rather than a sign-extended value.
                // Every byte yields two characters, so the 16-byte digest always gives 32
                // characters.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Null only when the runtime offers no MD5 algorithm.
            return null;
        }
    }
}
