/*
 * Process-wide holder for an optional application Context. getApplicationContext returns the
 * stored context when one was set and otherwise falls back to the launcher agent's context, so
 * callers get a context before any set call. Each method defers to the static patch hook first.
 */
package com.alipay.common.antmediacodec.utils;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "common-antmediacodec-antmediacodec", ExportJarName = "unknown", Level = "product", Product = ":common-antmediacodec-antmediacodec")
public class AppContext {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static AppContext instance;
    /**
     * Null until setApplicationContext runs; setting it back to null restores the fallback.
     */
    private Context applicationContext = null;

    public AppContext() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Creates the single instance lazily under the class lock, so concurrent first calls get the
     * same object; the lock is taken on every unpatched call.
     */
    public static AppContext getInstance() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "2", AppContext.class);
            if (result.isSupported) {
                return (AppContext)result.result;
            }
        }

        synchronized(AppContext.class) {
            if (instance == null) {
                instance = new AppContext();
            }

            return instance;
        }
    }

    public Context getApplicationContext() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Context.class);
            if (result.isSupported) {
                return (Context)result.result;
            }
        }

        Context applicationContext = this.applicationContext;
        // Example: before any set call the launcher agent's context comes back; after
        // setApplicationContext(ctx), ctx comes back.
        return applicationContext == null ? LauncherApplicationAgent.getInstance().getApplicationContext()
                : applicationContext;
    }

    public void setApplicationContext(Context applicationContext) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(applicationContext, this, redirect, "3", Context.class, void.class).isSupported) {
            ;
        } else {
            // No null check, so passing null clears the stored context.
            this.applicationContext = applicationContext;
        }
    }
}
