/*
 * Static logging helpers that send a message to LogCatLog at debug, error or info level, always
 * under the fixed tag "KeyChainLogUtils". Each method first offers the call to the hot-patch hook
 * under its own index ("0", "1" or "2"). It logs only when no hook is set or the hook reports the
 * call as not handled.
 */
package com.pelrilia.leopard.mmkit.multimodal;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Product = ":multiplatform-phone-product_lens", Level = "product")
public abstract class KeyChainLogUtils {

    // Hot-patch hook; when set, a patch may take over the call.
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logDebug(String str) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(str, null, changeQuickRedirect, "0", String.class, Void.TYPE).isSupported) {
            LogCatLog.d("KeyChainLogUtils", str);
        }
    }

    public static void logError(String str) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(str, null, changeQuickRedirect, "1", String.class, Void.TYPE).isSupported) {
            LogCatLog.e("KeyChainLogUtils", str);
        }
    }

    public static void logInfo(String str) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(str, null, changeQuickRedirect, "2", String.class, Void.TYPE).isSupported) {
            LogCatLog.i("KeyChainLogUtils", str);
        }
    }
}
