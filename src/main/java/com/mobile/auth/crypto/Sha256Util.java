/*
 * Computes the SHA-256 digest of a string's UTF-8 bytes and returns it as a 32-byte array. A
 * missing algorithm or charset gives an empty array instead. Other failures, such as a null input,
 * are passed to ExceptionProcessor and give null.
 */
package com.mobile.auth.crypto;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mobile.auth.gatewayauth.ExceptionProcessor;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product="登录", BundleName="com-pelrilia-android-phone-lifeassistant-leopardaccount")
public class Sha256Util {
    // Hot-patch hook; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;

    public static byte[] sha256(String input) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(input, null, redirect, "0", String.class, byte[].class);
            if (result.isSupported) {
                return (byte[])result.result;
            }
        }
        try {
            // Starting from a zero-length array means a caught algorithm or encoding error still
            // returns an array. Callers can detect that failure as length 0, unlike the normal 32
            // bytes.
            byte[] digest = new byte[]{};
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                messageDigest.update(input.getBytes("UTF-8"));
                digest = messageDigest.digest();
            }
            catch (NoSuchAlgorithmException noSuchAlgorithmException) {
                noSuchAlgorithmException.printStackTrace();
            }
            catch (UnsupportedEncodingException unsupportedEncodingException) {
                unsupportedEncodingException.printStackTrace();
            }
            return digest;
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
}
