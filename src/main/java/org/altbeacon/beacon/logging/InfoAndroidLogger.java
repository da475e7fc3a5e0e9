/*
 * Logger for the info setting that formats each message with the inherited formatString and writes
 * it through RVLogger. Debug, info and verbose calls all go to RVLogger.d, errors to RVLogger.e
 * and warnings to RVLogger.w. The throwable forms of d and v write nothing themselves. Every
 * method first offers its call to an installed patch under its own id and skips its body when the
 * patch reports the call as supported.
 */
package org.altbeacon.beacon.logging;

import android.util.Log;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-alibaba-ariver-commonability", ExportJarName = "unknown", Level = "container", Product = ":com-alibaba-ariver-commonability")
public final class InfoAndroidLogger extends AbstractAndroidLogger {
    /**
     * Patch hook read by the constructor and every method; while it is null, each runs its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * With a patch that returns ConstructorCode, only afterSuper runs; otherwise construction adds
     * nothing to the superclass.
     */
    public InfoAndroidLogger() {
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
        // The array holds the arguments, then their declared types and the void return type. The
        // id "1" selects this method within the patch.
        if (redirect == null || !PatchProxy.proxy(new Object[]{tag, message, args, String.class, String.class, Object[].class, void.class}, this, redirect, "1").isSupported) {
            RVLogger.d(tag, formatString(message, args));
        }
    }

    @Override
    public final void d(Throwable throwable, String tag, String message, Object... args) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The patch result is not checked, and no RVLogger call follows, so this form produces
            // output only through a patch.
            PatchProxy.proxy(new Object[]{throwable, tag, message, args, Throwable.class, String.class, String.class, Object[].class, void.class}, this, redirect, "2");
        }
    }

    @Override
    public final void e(String tag, String message, Object... args) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{tag, message, args, String.class, String.class, Object[].class, void.class}, this, redirect, "3").isSupported) {
            RVLogger.e(tag, formatString(message, args));
        }
    }

    @Override
    public final void e(Throwable throwable, String tag, String message, Object... args) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{throwable, tag, message, args, Throwable.class, String.class, String.class, Object[].class, void.class}, this, redirect, "4").isSupported) {
            // The throwable goes to RVLogger.e as its own argument instead of being folded into
            // the text.
            RVLogger.e(tag, formatString(message, args), throwable);
        }
    }

    @Override
    public final void i(String tag, String message, Object... args) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{tag, message, args, String.class, String.class, Object[].class, void.class}, this, redirect, "5").isSupported) {
            // Info messages are written at debug level.
            RVLogger.d(tag, formatString(message, args));
        }
    }

    @Override
    public final void i(Throwable throwable, String tag, String message, Object... args) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{throwable, tag, message, args, Throwable.class, String.class, String.class, Object[].class, void.class}, this, redirect, "6").isSupported) {
            // This form appends the stack trace to the text after a space, for example "scan
            // failed java.lang.Exception: ...". Log.getStackTraceString gives an empty string for
            // a null throwable, which leaves only the trailing space.
            RVLogger.d(tag, formatString(message, args) + " " + Log.getStackTraceString(throwable));
        }
    }

    @Override
    public final void v(String tag, String message, Object... args) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{tag, message, args, String.class, String.class, Object[].class, void.class}, this, redirect, "7").isSupported) {
            // Verbose messages are also written at debug level.
            RVLogger.d(tag, formatString(message, args));
        }
    }

    @Override
    public final void v(Throwable throwable, String tag, String message, Object... args) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Like the throwable form of d, this has no logging of its own beyond the patch call.
            PatchProxy.proxy(new Object[]{throwable, tag, message, args, Throwable.class, String.class, String.class, Object[].class, void.class}, this, redirect, "8");
        }
    }

    @Override
    public final void w(String tag, String message, Object... args) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{tag, message, args, String.class, String.class, Object[].class, void.class}, this, redirect, "9").isSupported) {
            RVLogger.w(tag, formatString(message, args));
        }
    }

    @Override
    public final void w(Throwable throwable, String tag, String message, Object... args) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{throwable, tag, message, args, Throwable.class, String.class, String.class, Object[].class, void.class}, this, redirect, "10").isSupported) {
            // As with e, the throwable is passed to RVLogger.w separately rather than appended to
            // the message.
            RVLogger.w(tag, formatString(message, args), throwable);
        }
    }
}
