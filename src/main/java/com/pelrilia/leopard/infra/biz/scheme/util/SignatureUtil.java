/*
 * Reads an installed package's signing certificates from PackageManager and turns one certificate
 * into a lowercase hex digest string. getRawSignature supplies the Signature array whose elements
 * getSignatureString hashes. Both methods catch their own failures and return null or an empty
 * string instead of throwing.
 */
package com.pelrilia.leopard.infra.biz.scheme.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.common.logging.LogCatLog;

import java.security.MessageDigest;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SignatureUtil {

    public static ChangeQuickRedirect patchRedirect;

    private static final String TAG = "SignatureUtil";

    public SignatureUtil() {
        // hot-patch hook
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * 获取应用签名
     */
    public static Signature[] getRawSignature(Context context, String packageName){

        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageName, Context.class, String.class, Signature[].class}, null, patchRedirect, "1");
            if (result.isSupported) {
                return (Signature[]) result.result;
            }
        }
        // An empty package name, a null context, an unknown package (NameNotFoundException is
        // caught below) or any other failure all end in null.
        if (!TextUtils.isEmpty(packageName) && context != null) {
            LogCatLog.i(TAG, "getRawSignature, packageName=" + packageName);
            try {
                // GET_SIGNATURES is the flag that makes PackageManager fill pkgInfo.signatures
                // with the package's certificates.
                PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                if (pkgInfo != null) {
                    return pkgInfo.signatures;
                }
            } catch (Throwable e) {
                LogCatLog.e(TAG, e);
            }
        }
        return null;
    }


    /**
     * 获取签名值
     */
    public static String getSignatureString(Signature sign, String sha256) {

        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{sign, sha256, Signature.class, String.class, String.class}, null, patchRedirect, "2");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        try {
            byte[] b = sign.toByteArray();
            // The second argument is used as the algorithm name, for example "SHA-256"; an unknown
            // name throws NoSuchAlgorithmException, which is caught below.
            MessageDigest md = MessageDigest.getInstance(sha256);
            if (md != null) {
                byte[] keyBytes = md.digest(b);
                StringBuilder sb = new StringBuilder();
                for (byte byt : keyBytes) {
                    // OR-ing 256 forces three hex digits so substring(1, 3) keeps exactly two with
                    // a leading zero: byte 0x0A gives 0x10A, "10a", "0a", and byte -1 gives 0x1FF,
                    // "ff"; a SHA-256 digest therefore becomes 64 characters.
                    sb.append(Integer.toHexString((byt & 255) | 256).substring(1, 3));
                }
                return sb.toString();
            }
        } catch (Throwable e) {
            LogCatLog.e(TAG, e);
        }
        // Reached on a null sign or any digest failure, so callers see an empty string, never
        // null.
        return "";
    }
}
