/*
 * Gives all callers one Handler on the main looper, plus static helpers to post, post delayed,
 * post at the front of the queue and remove runnables on it. Each helper offers the call to the
 * hot-patch redirect first. Otherwise it hands INSTANCE and the runnable to a DexAOPEntry proxy
 * rather than calling the Handler method itself. get() exposes the shared Handler for direct use.
 * The class holds no instance state.
 */
package com.pelrilia.leopard.utils;

import android.os.Handler;
import android.os.Looper;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class UiHandler {
    // Hot-patch redirect, set by the patch framework.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created when the class initializes and bound to the main looper whichever thread triggers
     * that.
     */
    private static final Handler INSTANCE = new Handler(Looper.getMainLooper());

    public UiHandler() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public static Handler get() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The receiver is null because the method is static.
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "2", Handler.class);
            if (result.isSupported) {
                return (Handler) result.result;
            }
        }
        // Returned unless a patch supplies its own Handler. Calls made directly on it do not pass
        // through the DexAOPEntry proxies used below.
        return INSTANCE;
    }

    /**
     * @see Handler#post(Runnable)
     */
    public static void post(Runnable runnable) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(runnable, null, redirect, "3", Runnable.class, void.class).isSupported) {
                return;
            }
            // No null check on runnable here, unlike remove().
            DexAOPEntry.hanlerPostProxy(INSTANCE, runnable);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * @see Handler#postDelayed(Runnable, long)
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                // Unlike the other helpers, the patch receives the runnable, the delay boxed to
                // Long, and the parameter and return types together in one array.
                Object[] args = new Object[]{runnable, delayMillis, Runnable.class, long.class, void.class};
                if (PatchProxy.proxy(args, null, redirect, "5").isSupported) {
                    return;
                }
            }
            DexAOPEntry.hanlerPostDelayedProxy(INSTANCE, runnable, delayMillis);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * @see Handler#postAtFrontOfQueue(Runnable)
     */
    public static void postAtFrontOfQueue(Runnable runnable) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(runnable, null, redirect, "4", Runnable.class, void.class).isSupported) {
                return;
            }
            // Goes through the AOP proxy for postAtFrontOfQueue with the shared handler.
            DexAOPEntry.hanlerPostAtFrontOfQueueProxy(INSTANCE, runnable);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * @see Handler#removeCallbacks(Runnable)
     */
    public static void remove(Runnable runnable) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(runnable, null, redirect, "6", Runnable.class, void.class).isSupported) {
                return;
            }
            // This check comes after the patch lookup, so a patch still sees a null runnable.
            // Without a patch, null returns without reaching the handler.
            if (runnable == null) {
                return;
            }
            DexAOPEntry.hanlerRemoveCallbacksProxy(INSTANCE, runnable);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Rethrows the caught object unchanged. Nothing after it runs, and the return type only
        // serves throw rethrow(...).
        throw (T) thrown;
    }
}
