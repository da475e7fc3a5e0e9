/*
 * Static logging entry points that produce no output apart from the PatchProxy check. Each method
 * offers its arguments to PatchProxy with a null receiver. When the call is not taken over, most
 * run an empty body, and the two-argument Throwable overloads compute Objects.toString(th) and
 * discard it. It holds no Logger of its own, so LogUtils.setLogger does not reach these methods.
 */
package io.noties.markwon.utils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Objects;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = "全局搜索", BundleName = "android-phone-wallet-markdown")
public class MDLogger {
    private static final String PREFIX_TAG = "markdown";
    public static ChangeQuickRedirect patchRedirect;

    public MDLogger() {
        if (patchRedirect != null) {
            // The constructor takes id "0"; any ConstructorCode that PatchProxy returns has
            // afterSuper called with the new instance.
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    public static void d(String str, String str2) {
        // Ids here run "0" through "8", one per member, in an assignment that differs from the
        // ones LogUtils and DefaultLoggerImpl use.
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{str, str2, String.class, String.class, Void.TYPE}, null, patchRedirect, "1").isSupported) {
        }
    }

    public static void i(String str, String str2) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{str, str2, String.class, String.class, Void.TYPE}, null, patchRedirect, "5").isSupported) {
        }
    }

    public static void v(String str, String str2) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{str, str2, String.class, String.class, Void.TYPE}, null, patchRedirect, "6").isSupported) {
        }
    }

    public static void w(String str, String str2) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{str, str2, String.class, String.class, Void.TYPE}, null, patchRedirect, "7").isSupported) {
        }
    }

    public static void e(String str, String str2) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{str, str2, String.class, String.class, Void.TYPE}, null, patchRedirect, "2").isSupported) {
        }
    }

    public static void w(String str, Throwable th) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{str, th, String.class, Throwable.class, Void.TYPE}, null, patchRedirect, "8").isSupported) {
            // Objects.toString returns "null" for a null argument, so a null th does not throw
            // here, unlike the getMessage() calls in DefaultLoggerImpl.
            Objects.toString(th);
        }
    }

    public static void e(String str, Throwable th) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{str, th, String.class, Throwable.class, Void.TYPE}, null, patchRedirect, "4").isSupported) {
            Objects.toString(th);
        }
    }

    public static void e(String str, String str2, Throwable th) {
        // The three-argument form packs three values and three classes under id "3", and its local
        // body reads none of them.
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{str, str2, th, String.class, String.class, Throwable.class, Void.TYPE}, null, patchRedirect, "3").isSupported) {
        }
    }
}
