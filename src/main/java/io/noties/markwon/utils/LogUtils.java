/*
 * Static front for logging that forwards every call to one replaceable Logger held in a static
 * field. The field starts as a DefaultLoggerImpl and can be swapped with setLogger. Each method
 * first offers its call to PatchProxy, with null as the receiver since there is no instance. It
 * forwards only when no redirect is set or the redirect does not support the call. Logger declares
 * d and i overloads taking a Throwable, but this class exposes neither.
 */
package io.noties.markwon.utils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "全局搜索", BundleName = "android-phone-wallet-markdown")
public class LogUtils {
    /**
     * Shared by all callers and replaced in place by setLogger; if it holds null, each forwarding
     * method throws NullPointerException.
     */
    private static Logger logger = new DefaultLoggerImpl();
    public static ChangeQuickRedirect patchRedirect;

    public LogUtils() {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "1");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * The field is read at call time, so a setLogger call changes where every later call goes; the
     * arguments pass through unchanged.
     */
    public static void d(String str, String str2) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{str, str2, String.class, String.class, Void.TYPE}, null, patchRedirect, "2").isSupported) {
            logger.d(str, str2);
        }
    }

    public static void w(String str, String str2) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{str, str2, String.class, String.class, Void.TYPE}, null, patchRedirect, "9").isSupported) {
            logger.w(str, str2);
        }
    }

    public static void w(String str, Throwable th) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{str, th, String.class, Throwable.class, Void.TYPE}, null, patchRedirect, "10").isSupported) {
            // The Throwable reaches the current logger as is; with the default logger, a null th
            // throws inside its getMessage() call.
            logger.w(str, th);
        }
    }

    public static void v(String str, String str2) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{str, str2, String.class, String.class, Void.TYPE}, null, patchRedirect, "8").isSupported) {
            logger.v(str, str2);
        }
    }

    public static void i(String str, String str2) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{str, str2, String.class, String.class, Void.TYPE}, null, patchRedirect, "6").isSupported) {
            logger.i(str, str2);
        }
    }

    public static void e(String str, String str2) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{str, str2, String.class, String.class, Void.TYPE}, null, patchRedirect, "3").isSupported) {
            logger.e(str, str2);
        }
    }

    public static void e(String str, Throwable th) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{str, th, String.class, Throwable.class, Void.TYPE}, null, patchRedirect, "5").isSupported) {
            logger.e(str, th);
        }
    }

    public static void e(String str, String str2, Throwable th) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{str, str2, th, String.class, String.class, Throwable.class, Void.TYPE}, null, patchRedirect, "4").isSupported) {
            logger.e(str, str2, th);
        }
    }

    public static void setLogger(Logger logger2) {
        // Uses the single-argument PatchProxy.proxy overload, passing the parameter class and
        // Void.TYPE as separate arguments instead of in an array.
        if (patchRedirect == null || !PatchProxy.proxy(logger2, null, patchRedirect, "7", Logger.class, Void.TYPE).isSupported) {
            // Stores the argument as given, null included, so it takes effect for every later
            // forwarded call.
            logger = logger2;
        }
    }
}
