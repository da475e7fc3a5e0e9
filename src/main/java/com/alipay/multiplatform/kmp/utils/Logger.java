/*
 * Wraps LoggerFactory's trace logger behind a singleton with d, e, i, v and w overloads that take
 * a tag plus a message, a throwable, or both. Each overload first offers its arguments, their
 * parameter types and a void return type to PatchProxy under its own id, and skips logging when
 * the proxy reports support. The two-string forms map to debug, error, info, verbose and warn,
 * while every throwable-bearing overload except e's goes to warn.
 */
package com.alipay.multiplatform.kmp.utils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 日志工具
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework", ExportJarName = "unknown", Level = "framework", Product = "\u57fa\u7840\u6846\u67b6")
public final class Logger {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created at class load, when changeQuickRedirect, which has no initializer, is still null.
     */
    @NotNull
    public static final Logger INSTANCE = new Logger();

    /**
     * When the proxy supplies constructor code, only its afterSuper step runs. The class has no
     * instance fields that could be left unset.
     */
    public Logger() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Both throwable overloads of d reach warn, not debug; only d(tag, msg) reaches debug.
     */
    public final void d(@Nullable String tag, @Nullable Throwable tr) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The Object array lists the arguments, then their declared types, then void.class as the
        // return type. The id here is 4; each logging overload uses a distinct id from 2 to 16,
        // and the constructor uses 1.
        if (redirect != null && PatchProxy.proxy(new Object[]{tag, tr, String.class, Throwable.class, void.class}, this, redirect, "4").isSupported) {
            return;
        }
        // The nullable tag and throwable are passed straight through with no null check here, so
        // null handling rests with the trace logger.
        LoggerFactory.getTraceLogger().warn(tag, tr);
    }

    public final void d(@Nullable String tag, @Nullable String msg, @Nullable Throwable tr) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{tag, msg, tr, String.class, String.class, Throwable.class, void.class}, this, redirect, "3").isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().warn(tag, msg, tr);
    }

    public final void d(@Nullable String tag, @Nullable String msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported proxy result fully replaces the log call; an unsupported result falls
        // through to the real logger.
        if (redirect != null && PatchProxy.proxy(new Object[]{tag, msg, String.class, String.class, void.class}, this, redirect, "2").isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().debug(tag, msg);
    }

    /**
     * All three e overloads go to error and keep the tag, message and throwable as given.
     */
    public final void e(@Nullable String tag, @Nullable Throwable tr) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{tag, tr, String.class, Throwable.class, void.class}, this, redirect, "7").isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().error(tag, tr);
    }

    public final void e(@Nullable String tag, @Nullable String msg, @Nullable Throwable tr) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{tag, msg, tr, String.class, String.class, Throwable.class, void.class}, this, redirect, "6").isSupported) {
            return;
        }
        // error(tag, msg, tr) sends both the message and the throwable in a single call.
        LoggerFactory.getTraceLogger().error(tag, msg, tr);
    }

    public final void e(@Nullable String tag, @Nullable String msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{tag, msg, String.class, String.class, void.class}, this, redirect, "5").isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().error(tag, msg);
    }

    /**
     * Throwable overloads of i log at warn rather than info.
     */
    public final void i(@Nullable String tag, @Nullable Throwable tr) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{tag, tr, String.class, Throwable.class, void.class}, this, redirect, "10").isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().warn(tag, tr);
    }

    public final void i(@Nullable String tag, @Nullable String msg, @Nullable Throwable tr) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{tag, msg, tr, String.class, String.class, Throwable.class, void.class}, this, redirect, "9").isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().warn(tag, msg, tr);
    }

    /**
     * Only this i overload reaches info.
     */
    public final void i(@Nullable String tag, @Nullable String msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{tag, msg, String.class, String.class, void.class}, this, redirect, "8").isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().info(tag, msg);
    }

    /**
     * Both throwable overloads of v log at warn; verbose is reached only by v(tag, msg).
     */
    public final void v(@Nullable String tag, @Nullable Throwable tr) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{tag, tr, String.class, Throwable.class, void.class}, this, redirect, "13").isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().warn(tag, tr);
    }

    public final void v(@Nullable String tag, @Nullable String msg, @Nullable Throwable tr) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{tag, msg, tr, String.class, String.class, Throwable.class, void.class}, this, redirect, "12").isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().warn(tag, msg, tr);
    }

    public final void v(@Nullable String tag, @Nullable String msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{tag, msg, String.class, String.class, void.class}, this, redirect, "11").isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().verbose(tag, msg);
    }

    /**
     * All three w overloads log at warn, so with a throwable the d, i, v and w calls make the same
     * trace logger call.
     */
    public final void w(@Nullable String tag, @Nullable Throwable tr) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{tag, tr, String.class, Throwable.class, void.class}, this, redirect, "16").isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().warn(tag, tr);
    }

    public final void w(@Nullable String tag, @Nullable String msg, @Nullable Throwable tr) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{tag, msg, tr, String.class, String.class, Throwable.class, void.class}, this, redirect, "15").isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().warn(tag, msg, tr);
    }

    public final void w(@Nullable String tag, @Nullable String msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{tag, msg, String.class, String.class, void.class}, this, redirect, "14").isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().warn(tag, msg);
    }
}
