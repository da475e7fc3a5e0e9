/*
 * Encrypts text with an RSA public key and returns the ciphertext Base64-encoded.
 * getDefaultPublicKey hands a built-in Base64 X.509 key to parsePublicKey. encrypt converts the
 * string to bytes, encrypts them in one block through encryptBytes and encodes the result. None of
 * these methods throws to the caller: failures come back as null or an empty string, so callers
 * must check the result. Each static method first defers to the hot-patch hook when one is
 * installed.
 */
package com.mobile.auth.crypto;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mobile.auth.gatewayauth.ExceptionProcessor;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product="登录", BundleName="com-pelrilia-android-phone-lifeassistant-leopardaccount")
public class RsaUtils {
    private static final String TAG = "m";
    /**
     * ECB with PKCS#1 v1.5 padding encrypts a single block, so the input can be at most the
     * modulus length in bytes minus 11. A 128-byte modulus, for example, allows 117 bytes, and
     * longer input fails and returns null.
     */
    private static String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    // Hot-patch hook; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;

    public static byte[] encryptBytes(RSAPublicKey publicKey, byte[] data) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{publicKey, data, RSAPublicKey.class, byte[].class, byte[].class}, null, redirect, "5");
            if (result.isSupported) {
                return (byte[])result.result;
            }
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // 1 = Cipher.ENCRYPT_MODE
            cipher.init(1, publicKey);
            // Any failure in getInstance, init or doFinal, such as a null key or oversized data,
            // is caught below and becomes a null return.
            byte[] encrypted = DexAOPEntry.javax_crypto_Cipher_doFinal_proxy(cipher, data);
            return encrypted;
        }
        catch (Throwable throwable) {
            return null;
        }
    }

    public static String encrypt(String plainText, RSAPublicKey publicKey) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{plainText, publicKey, String.class, RSAPublicKey.class, String.class}, null, redirect, "2");
            if (result.isSupported) {
                return (String)result.result;
            }
        }
        try {
            // getBytes() with no argument uses the platform default charset, so the same text can
            // encrypt differently where that default differs. A null plainText throws here and
            // ends as null.
            byte[] encrypted = RsaUtils.encryptBytes(publicKey, plainText.getBytes());
            if (encrypted != null) {
                String encoded = Base64Encoder.encode(encrypted);
                return encoded;
            }
            // An empty string means encryptBytes failed. A null return means an exception was
            // thrown in this method.
            String empty = "";
            return empty;
        }
        catch (Throwable throwable) {
            try {
                ExceptionProcessor.processException(throwable);
                return null;
            }
            catch (Throwable nested) {
                ExceptionProcessor.processException(nested);
                return null;
            }
        }
    }

    public static RSAPublicKey getDefaultPublicKey() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "4", RSAPublicKey.class);
            if (result.isSupported) {
                return (RSAPublicKey)result.result;
            }
        }
        try {
            // If parsing fails, parsePublicKey returns null, which passes the cast unchanged. A
            // key that is not RSA makes the cast throw, which also yields null.
            RSAPublicKey publicKey = (RSAPublicKey)RsaUtils.parsePublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC5se07mkN71qsSJHjZ2Z0+Z+4LlLvf2sz7Md38VAa3EmAOvI7vZp3hbAxicL724ylcmisTPtZQhT/9C+25AELqy9PN9JmzKpwoVTUoJvxG4BoyT49+gGVl6s6zo1byNoHUzTfkmRfmC9MC53HvG8GwKP5xtcdptFjAIcgIR7oAWQIDAQAB");
            return publicKey;
        }
        catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * Declared to throw, but every error is caught inside and passed to ExceptionProcessor, and
     * the method then returns null.
     */
    public static PublicKey parsePublicKey(String encodedKey) throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(encodedKey, null, redirect, "3", String.class, PublicKey.class);
            if (result.isSupported) {
                return (PublicKey)result.result;
            }
        }
        try {
            // The decoded bytes must be a DER SubjectPublicKeyInfo structure, which
            // X509EncodedKeySpec expects. Other bytes make generatePublic throw.
            byte[] keyBytes = Base64Decoder.decode(encodedKey);
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(x509EncodedKeySpec);
            return publicKey;
        }
        catch (Throwable throwable) {
            try {
                ExceptionProcessor.processException(throwable);
                return null;
            }
            catch (Throwable nested) {
                ExceptionProcessor.processException(nested);
                return null;
            }
        }
    }

    public RsaUtils() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "1");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }
}
