/*
 * Logger for the warning setting that writes only errors and warnings, through RVLogger.e and
 * RVLogger.w, after formatting with the inherited formatString. The d, i and v methods, in both
 * plain and throwable forms, only offer their call to an installed patch and otherwise produce
 * nothing. Each method uses the same patch id as the same method in the info-level logger.
 */
package org.altbeacon.beacon.logging;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-alibaba-ariver-commonability", ExportJarName = "unknown", Level = "container", Product = ":com-alibaba-ariver-commonability")
public final class WarningAndroidLogger extends AbstractAndroidLogger {
    /**
     * Patch hook read by the constructor and every method; while it is null, d, i and v do nothing
     * at all.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * With a patch that returns ConstructorCode, only afterSuper runs; otherwise construction adds
     * nothing to the superclass.
     */
    public WarningAndroidLogger() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final void d(String tag, String message, Object... args) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The patch result is ignored; whether or not the patch handles the call, nothing is
            // logged here.
            PatchProxy.proxy(new Object[]{tag, message, args, String.class, String.class, Object[].class, void.class}, this, redirect, "1");
        }
    }

    @Override
    public final void d(Throwable throwable, String tag, String message, Object... args) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{throwable, tag, message, args, Throwable.class, String.class, String.class, Object[].class, void.class}, this, redirect, "2");
        }
    }

    @Override
    public final void i(String tag, String message, Object... args) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Ids follow the method kind rather than position: i uses "5" and "6", while "3" and
            // "4" belong to e below.
            PatchProxy.proxy(new Object[]{tag, message, args, String.class, String.class, Object[].class, void.class}, this, redirect, "5");
        }
    }

    @Override
    public final void i(Throwable throwable, String tag, String message, Object... args) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{throwable, tag, message, args, Throwable.class, String.class, String.class, Object[].class, void.class}, this, redirect, "6");
        }
    }

    @Override
    public final void v(String tag, String message, Object... args) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{tag, message, args, String.class, String.class, Object[].class, void.class}, this, redirect, "7");
        }
    }

    @Override
    public final void v(Throwable throwable, String tag, String message, Object... args) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The throwable is handed only to the patch; with no patch, it is discarded.
            PatchProxy.proxy(new Object[]{throwable, tag, message, args, Throwable.class, String.class, String.class, Object[].class, void.class}, this, redirect, "8");
        }
    }

    @Override
    public final void e(String tag, String message, Object... args) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Errors are written when no patch is installed or the patch reports id "3" as
        // unsupported.
        if (redirect == null || !PatchProxy.proxy(new Object[]{tag, message, args, String.class, String.class, Object[].class, void.class}, this, redirect, "3").isSupported) {
            RVLogger.e(tag, formatString(message, args));
        }
    }

    @Override
    public final void e(Throwable throwable, String tag, String message, Object... args) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{throwable, tag, message, args, Throwable.class, String.class, String.class, Object[].class, void.class}, this, redirect, "4").isSupported) {
            // The throwable is passed to RVLogger.e as its own argument, not appended to the
            // formatted text.
            RVLogger.e(tag, formatString(message, args), throwable);
        }
    }

    @Override
    public final void w(String tag, String message, Object... args) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{tag, message, args, String.class, String.class, Object[].class, void.class}, this, redirect, "9").isSupported) {
            // Warnings are the lowest level this logger writes by itself.
            RVLogger.w(tag, formatString(message, args));
        }
    }

    @Override
    public final void w(Throwable throwable, String tag, String message, Object... args) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{throwable, tag, message, args, Throwable.class, String.class, String.class, Object[].class, void.class}, this, redirect, "10").isSupported) {
            // Mirrors the throwable form of e, at warning level under patch id "10".
            RVLogger.w(tag, formatString(message, args), throwable);
        }
    }
}
