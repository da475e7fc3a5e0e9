/*
 * Implements Logger with methods whose local bodies write nothing. Each method first offers its
 * call to PatchProxy through the shared static patchRedirect. It runs its own body only when no
 * redirect is installed or the redirect reports the call unsupported. The Throwable overloads of
 * d, i, w and e read th.getMessage() there and discard it, while the others are empty. LogUtils
 * creates one instance as its default logger.
 */
package io.noties.markwon.utils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = "全局搜索", BundleName = "android-phone-wallet-markdown")
public class DefaultLoggerImpl implements Logger {
    /**
     * Static, so one value serves every instance; while it is null, every method skips PatchProxy
     * and goes straight to its local body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * With a redirect set, PatchProxy may return a ConstructorCode for id "0"; if it does, its
     * afterSuper receives the new instance.
     */
    public DefaultLoggerImpl() {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    @Override
    public void d(String str, String str2) {
        // The array holds the arguments, then the matching parameter classes, then Void.TYPE for
        // the void return. Across the class each member passes its own id, "0" through "10".
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{str, str2, String.class, String.class, Void.TYPE}, this, patchRedirect, "1").isSupported) {
        }
    }

    @Override
    public void d(String str, Throwable th) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{str, th, String.class, Throwable.class, Void.TYPE}, this, patchRedirect, "2").isSupported) {
            // getMessage() dereferences th, so a null Throwable throws NullPointerException
            // whenever this local body runs; the same holds for the i, w and e Throwable
            // overloads.
            th.getMessage();
        }
    }

    @Override
    public void i(String str, String str2) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{str, str2, String.class, String.class, Void.TYPE}, this, patchRedirect, "6").isSupported) {
        }
    }

    @Override
    public void i(String str, Throwable th) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{str, th, String.class, Throwable.class, Void.TYPE}, this, patchRedirect, "7").isSupported) {
            th.getMessage();
        }
    }

    @Override
    public void v(String str, String str2) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{str, str2, String.class, String.class, Void.TYPE}, this, patchRedirect, "8").isSupported) {
        }
    }

    @Override
    public void w(String str, String str2) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{str, str2, String.class, String.class, Void.TYPE}, this, patchRedirect, "9").isSupported) {
        }
    }

    @Override
    public void w(String str, Throwable th) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{str, th, String.class, Throwable.class, Void.TYPE}, this, patchRedirect, "10").isSupported) {
            th.getMessage();
        }
    }

    @Override
    public void e(String str, String str2) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{str, str2, String.class, String.class, Void.TYPE}, this, patchRedirect, "3").isSupported) {
        }
    }

    @Override
    public void e(String str, Throwable th) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{str, th, String.class, Throwable.class, Void.TYPE}, this, patchRedirect, "5").isSupported) {
            th.getMessage();
        }
    }

    @Override
    public void e(String str, String str2, Throwable th) {
        // The three-argument form packs three values and three classes before Void.TYPE, under id
        // "4".
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{str, str2, th, String.class, String.class, Throwable.class, Void.TYPE}, this, patchRedirect, "4").isSupported) {
        }
    }
}
