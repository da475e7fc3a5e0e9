/*
 * Static logging helpers for the capture package. They pass a tag and message to LoggerFactory's
 * trace logger at debug, error, info or warn level, and report debug mode through MMLogger. Each
 * helper first offers the call to the redirect hook, which can suppress it entirely. No instance
 * state is kept, and the constructor does nothing beyond its redirect check.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.utils.MMLogger;

@MpaasClassInfo(BundleName = "com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName = "unknown", Level = "product", Product = "\u591a\u6a21\u6001\u6444\u50cf\u5934")
public class MMCaptureLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MMCaptureLogger() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public static void d(String tag, String content) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Static methods pass null as the target object. Slots 0 and 1 hold tag and content,
            // slots 2 and 3 their String types, and slot 4 the void return type.
            Object[] args = new Object[5];
            args[0] = tag;
            args[2] = String.class;
            args[1] = content;
            args[3] = String.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, null, redirect, "1").isSupported) {
                return;
            }
        }
        // The trace logger is fetched again on every call, not cached.
        LoggerFactory.getTraceLogger().debug(tag, content);
    }

    public static void e(String tag, String content) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = tag;
            args[2] = String.class;
            args[1] = content;
            args[3] = String.class;
            args[4] = void.class;
            // Each method has its own selector string, and error uses 2.
            if (PatchProxy.proxy(args, null, redirect, "2").isSupported) {
                return;
            }
        }
        LoggerFactory.getTraceLogger().error(tag, content);
    }

    public static void i(String tag, String content) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = tag;
            args[2] = String.class;
            args[1] = content;
            args[3] = String.class;
            args[4] = void.class;
            // Info uses selector 3.
            if (PatchProxy.proxy(args, null, redirect, "3").isSupported) {
                return;
            }
        }
        LoggerFactory.getTraceLogger().info(tag, content);
    }

    public static void w(String tag, String content) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = tag;
            args[2] = String.class;
            args[1] = content;
            args[3] = String.class;
            args[4] = void.class;
            // Warn uses 5 and isDebug uses 4, so the selectors belong to each method rather than
            // following declaration order.
            if (PatchProxy.proxy(args, null, redirect, "5").isSupported) {
                return;
            }
        }
        LoggerFactory.getTraceLogger().warn(tag, content);
    }

    public static boolean isDebug() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported redirect supplies the answer, and its result object is cast to Boolean
            // and unboxed.
            PatchProxyResult proxy = PatchProxy.proxy(null, redirect, "4", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Without a supported redirect, the debug decision comes entirely from MMLogger.
        return MMLogger.isDebug();
    }
}
