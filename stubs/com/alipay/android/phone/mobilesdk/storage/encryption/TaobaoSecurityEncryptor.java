/*
 * Stand-in for the security SDK's local-data encryptor (a native security component, not here):
 * AES-GCM under a key derived from the app's package name, text as Base64. encrypt gives null and
 * decrypt "" when it fails, as callers expect.
 */
package com.alipay.android.phone.mobilesdk.storage.encryption;

import android.content.Context;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TaobaoSecurityEncryptor {

    private static SecretKeySpec key(Context context) throws Exception {
        byte[] seed = ("local-data:" + context.getPackageName()).getBytes(StandardCharsets.UTF_8);
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed);
        return new SecretKeySpec(digest, 0, 16, "AES");
    }

    /** The Base64 text of the sealed data, as bytes. */
    public static byte[] encrypt(Context context, byte[] data) {
        try {
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(context), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(data);
            return Base64.encode(ByteBuffer.allocate(12 + sealed.length).put(iv).put(sealed).array(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(Context context, String data) {
        try {
            byte[] all = Base64.decode(data, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(context), new GCMParameterSpec(128, all, 0, 12));
            return new String(cipher.doFinal(all, 12, all.length - 12), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
