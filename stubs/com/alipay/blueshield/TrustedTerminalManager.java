// Stand-in for the device-security module manager (trusted-terminal SDK; not available): hands out the
// modules the program asks for: the static store and the dynamic crypto module (AES with a key kept in the app's
// private preferences); other modules are null.
package com.alipay.blueshield;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TrustedTerminalManager {
    private static TrustedTerminalManager instance;
    private final Context context;

    private TrustedTerminalManager(Context context) {
        this.context = context;
    }

    public static synchronized TrustedTerminalManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new TrustedTerminalManager(context.getApplicationContext());
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> T getModule(Class<T> type) {
        if (type == IStaticStoreModule.class) {
            return (T) new IStaticStoreModule() {
                @Override
                public String getCustomData(String key, String defaultValue) {
                    return context.getSharedPreferences("blueshield_static_store", Context.MODE_PRIVATE).getString(key, defaultValue);
                }
            };
        }
        if (type == IDynamicCryptoModule.class) {
            return (T) new DynamicCrypto(context);
        }
        return null;
    }

    /** AES/CBC with a random IV before each cipher text; the key is made once an install. */
    private static final class DynamicCrypto implements IDynamicCryptoModule {
        private final SecretKeySpec key;

        DynamicCrypto(Context context) {
            SharedPreferences prefs = context.getSharedPreferences("blueshield_dynamic_key", Context.MODE_PRIVATE);
            String stored = prefs.getString("key", null);
            if (stored == null) {
                byte[] fresh = new byte[16];
                new SecureRandom().nextBytes(fresh);
                stored = Base64.encodeToString(fresh, Base64.NO_WRAP);
                prefs.edit().putString("key", stored).commit();
            }
            key = new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
        }

        @Override
        public String encryptStringBase64(String plainText) {
            byte[] out = plainText == null ? null : encrypt(plainText.getBytes(StandardCharsets.UTF_8));
            return out == null ? null : Base64.encodeToString(out, Base64.NO_WRAP);
        }

        @Override
        public String decryptStringBase64(String encrypted) {
            byte[] out = null;
            try {
                out = encrypted == null ? null : decrypt(Base64.decode(encrypted, Base64.NO_WRAP));
            } catch (IllegalArgumentException e) {
                // not Base64: nothing this module wrote
            }
            return out == null ? null : new String(out, StandardCharsets.UTF_8);
        }

        @Override
        public byte[] encrypt(byte[] plain) {
            try {
                byte[] iv = new byte[16];
                new SecureRandom().nextBytes(iv);
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
                byte[] body = cipher.doFinal(plain);
                byte[] out = new byte[iv.length + body.length];
                System.arraycopy(iv, 0, out, 0, iv.length);
                System.arraycopy(body, 0, out, iv.length, body.length);
                return out;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public byte[] decrypt(byte[] encrypted) {
            if (encrypted == null || encrypted.length < 32) {
                return null;
            }
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(encrypted, 0, 16));
                return cipher.doFinal(encrypted, 16, encrypted.length - 16);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
