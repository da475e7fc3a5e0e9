/*
 * Static logging helpers that write through one class-wide logger, retagging it on each call with
 * the caller's tag. Levels map as in LoggerImpl: d to debug, i to info, e to error, and both v and
 * w to warn. The throwable-only overloads log just the message text. Because every method is
 * static, PatchProxy gets null as the call target, and a supported result returns before anything
 * is logged.
 */
package com.pelrilia.leopard.utils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.log.api.Logger;

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
public class LoggerUtils {
    /**
     * Built in the static initializer, so it exists before any method runs and is shared by every
     * caller and thread; the constructor never touches it.
     */
    private static final Logger logger = (new com.pelrilia.leopard.infra.log.api.LoggerImpl()).tag("LoggerUtils");
    /**
     * Single hook for all methods and the constructor; while it is null, each of them runs its own
     * body.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * The constructor index here is "1", and method indices run from "2" to "11", one per
     * overload.
     */
    public LoggerUtils() {
        if (quickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "1");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Writes at warn level, the same as w(tag, msg).
     */
    public static void v(String tag, String msg) {
        if (quickRedirect != null) {
            // The target slot is null because there is no instance. The array holds the two
            // arguments, their types and the void return type.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, msg, String.class, String.class, void.class}, null, quickRedirect, "9");
            if (proxyResult.isSupported) {
                return;
            }
        }

        logger.tag(tag).warn(msg);
    }

    public static void d(String tag, String msg) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, msg, String.class, String.class, void.class}, null, quickRedirect, "2");
            if (proxyResult.isSupported) {
                return;
            }
        }

        logger.tag(tag).debug(msg);
    }

    /**
     * error must not be null, since getMessage is called on it directly.
     */
    public static void d(String tag, Throwable error) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, error, String.class, Throwable.class, void.class}, null, quickRedirect, "3");
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Only the throwable's message is logged. A missing message is logged as "null".
        logger.tag(tag).debug(String.valueOf(error.getMessage()));
    }

    /**
     * Passes the throwable object along with the message, unlike the throwable-only overloads.
     */
    public static void e(String tag, String msg, Throwable error) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, msg, error, String.class, String.class, Throwable.class, void.class}, null, quickRedirect, "5");
            if (proxyResult.isSupported) {
                return;
            }
        }

        logger.tag(tag).error(msg, error);
    }

    public static void e(String tag, String msg) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, msg, String.class, String.class, void.class}, null, quickRedirect, "4");
            if (proxyResult.isSupported) {
                return;
            }
        }

        logger.tag(tag).error(msg);
    }

    /**
     * error must be non-null, as in d(tag, error).
     */
    public static void e(String tag, Throwable error) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, error, String.class, Throwable.class, void.class}, null, quickRedirect, "6");
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Same null rule as d(tag, error): a missing message is logged as "null".
        logger.tag(tag).error(String.valueOf(error.getMessage()));
    }

    public static void i(String tag, String msg) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, msg, String.class, String.class, void.class}, null, quickRedirect, "7");
            if (proxyResult.isSupported) {
                return;
            }
        }

        logger.tag(tag).info(msg);
    }

    /**
     * error must be non-null, as in d(tag, error).
     */
    public static void i(String tag, Throwable error) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, error, String.class, Throwable.class, void.class}, null, quickRedirect, "8");
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Same null rule as d(tag, error): a missing message is logged as "null".
        logger.tag(tag).info(String.valueOf(error.getMessage()));
    }

    /**
     * Same output as v(tag, msg); only the PatchProxy index differs.
     */
    public static void w(String tag, String msg) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, msg, String.class, String.class, void.class}, null, quickRedirect, "10");
            if (proxyResult.isSupported) {
                return;
            }
        }

        logger.tag(tag).warn(msg);
    }

    /**
     * error must be non-null; this overload carries the last index, "11".
     */
    public static void w(String tag, Throwable error) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, error, String.class, Throwable.class, void.class}, null, quickRedirect, "11");
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Same null rule as d(tag, error): a missing message is logged as "null".
        logger.tag(tag).warn(String.valueOf(error.getMessage()));
    }
}
