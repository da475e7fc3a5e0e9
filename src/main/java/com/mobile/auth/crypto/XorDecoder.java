/*
 * Converts a byte array to a string by XOR-ing each byte with every byte of a static key in turn
 * and then decoding the bytes as text. The output has the same length in bytes as the input. On
 * any error the stack trace is printed and an empty string is returned. Null is returned only if
 * that fallback itself throws.
 */
package com.mobile.auth.crypto;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mobile.auth.gatewayauth.ExceptionProcessor;

import java.nio.charset.Charset;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product="登录", BundleName="com-pelrilia-android-phone-lifeassistant-leopardaccount")
public class XorDecoder {
    private static final String TAG = "s";
    // Hot-patch hook; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    // Placeholder key
    private static byte[] XOR_KEY = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
    private static final Charset CHARSET = Charset.forName("UTF-8");

    public XorDecoder() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "1");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    public static String decode(byte[] encoded) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(encoded, null, redirect, "2", byte[].class, String.class);
            if (result.isSupported) {
                return (String)result.result;
            }
        }
        try {
            // A null array throws here, and the catch below turns it into an empty string.
            int length = encoded.length;
            byte[] decoded = new byte[length];
            // Applying the key bytes one after another equals one XOR with all of them combined.
            // For example, with key {0x0F, 0x03} and byte 0x41, the result is 0x41^0x0F = 0x4E,
            // then 0x4E^0x03 = 0x4D, which is the same as 0x41^0x0C.
            for (int i = 0; i < length; ++i) {
                decoded[i] = encoded[i];
                byte[] key = XOR_KEY;
                int keyLength = key.length;
                // Every key byte is applied to each data byte in turn.
                for (int j = 0; j < keyLength; ++j) {
                    byte current = decoded[i];
                    decoded[i] = (byte)(key[j] ^ current);
                }
            }
            // Decodes with the platform default charset; the CHARSET field is not used here.
            String text = new String(decoded);
            return text;
        }
        catch (Throwable throwable) {
            try {
                throwable.printStackTrace();
                String empty = "";
                return empty;
            }
            catch (Throwable nested) {
                try {
                    ExceptionProcessor.processException(nested);
                    return null;
                }
                catch (Throwable innermost) {
                    ExceptionProcessor.processException(innermost);
                    return null;
                }
            }
        }
    }
}
