/*
 * Adapts the Markwon Logger interface to the app's logging API. Each of the ten methods calls
 * tag(tag) on one logger built in the constructor and writes at a fixed level: d at debug, i at
 * info, e at error, and both v and w at warn. The throwable-only overloads log just the message
 * text, while e(tag, msg, error) passes the throwable itself. Before logging, each method offers
 * the call to PatchProxy while quickRedirect is set, and returns without logging when the result
 * is supported.
 */
package com.pelrilia.leopard.utils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import io.noties.markwon.utils.Logger;

// Forwards Markwon's log calls to the app logger tagged "markdown".
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
public class LoggerImpl implements Logger {
    /**
     * Assigned once in the constructor and never reassigned; every method calls tag(tag) on it
     * before writing.
     */
    private com.pelrilia.leopard.infra.log.api.Logger logger;
    public static ChangeQuickRedirect quickRedirect;

    /**
     * If PatchProxy takes over construction, the constructor returns before this.logger is
     * assigned, so logger stays null unless that code sets it.
     */
    public LoggerImpl() {
        if (quickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.logger = (new com.pelrilia.leopard.infra.log.api.LoggerImpl()).tag("markdown");
    }

    /**
     * Verbose messages are written at warn level, the same as w(tag, msg).
     */
    @Override
    public void v(String tag, String msg) {
        if (quickRedirect != null) {
            // The array holds the arguments, then each parameter type, then the void return type.
            // The string is this overload's own index, which tells the overloads apart.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, msg, String.class, String.class, void.class}, this, quickRedirect, "8");
            if (proxyResult.isSupported) {
                return;
            }
        }

        this.logger.tag(tag).warn(msg);
    }

    @Override
    public void d(String tag, String msg) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, msg, String.class, String.class, void.class}, this, quickRedirect, "1");
            if (proxyResult.isSupported) {
                return;
            }
        }

        this.logger.tag(tag).debug(msg);
    }

    /**
     * error must not be null, since getMessage is called on it directly.
     */
    @Override
    public void d(String tag, Throwable error) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, error, String.class, Throwable.class, void.class}, this, quickRedirect, "2");
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Only the throwable's message is logged, not the throwable. A missing message is logged
        // as "null".
        this.logger.tag(tag).debug(String.valueOf(error.getMessage()));
    }

    @Override
    public void e(String tag, String msg, Throwable error) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, msg, error, String.class, String.class, Throwable.class, void.class}, this, quickRedirect, "4");
            if (proxyResult.isSupported) {
                return;
            }
        }

        this.logger.tag(tag).error(msg, error);
    }

    @Override
    public void e(String tag, String msg) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, msg, String.class, String.class, void.class}, this, quickRedirect, "3");
            if (proxyResult.isSupported) {
                return;
            }
        }

        this.logger.tag(tag).error(msg);
    }

    /**
     * error must be non-null, as in d(tag, error).
     */
    @Override
    public void e(String tag, Throwable error) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, error, String.class, Throwable.class, void.class}, this, quickRedirect, "5");
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Only the throwable's message is logged; a missing message is logged as "null".
        this.logger.tag(tag).error(String.valueOf(error.getMessage()));
    }

    @Override
    public void i(String tag, String msg) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, msg, String.class, String.class, void.class}, this, quickRedirect, "6");
            if (proxyResult.isSupported) {
                return;
            }
        }

        this.logger.tag(tag).info(msg);
    }

    /**
     * error must be non-null, as in d(tag, error).
     */
    @Override
    public void i(String tag, Throwable error) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, error, String.class, Throwable.class, void.class}, this, quickRedirect, "7");
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Same null rule as d(tag, error): a missing message is logged as "null".
        this.logger.tag(tag).info(String.valueOf(error.getMessage()));
    }

    /**
     * Same output as v(tag, msg); only the PatchProxy index differs.
     */
    @Override
    public void w(String tag, String msg) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, msg, String.class, String.class, void.class}, this, quickRedirect, "9");
            if (proxyResult.isSupported) {
                return;
            }
        }

        this.logger.tag(tag).warn(msg);
    }

    @Override
    public void w(String tag, Throwable error) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, error, String.class, Throwable.class, void.class}, this, quickRedirect, "10");
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Same null rule as d(tag, error): a missing message is logged as "null".
        this.logger.tag(tag).warn(String.valueOf(error.getMessage()));
    }
}
