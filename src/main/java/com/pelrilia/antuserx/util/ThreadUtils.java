/*
 * Runs Runnables on the Android main thread through one static Handler bound to the main Looper.
 * runUIThread runs the task inline when the caller is already on the main thread and posts it
 * otherwise. runUIThreadAtFront and runUIThreadDelay always post, either at the front of the queue
 * or after a delay. Each post wraps the task in ThreadUtils$1, $2 or $3, reports the wrapper to
 * DexAOPEntry, then posts through DexAOPEntry's handler proxies.
 */
package com.pelrilia.antuserx.util;

import android.os.Handler;
import android.os.Looper;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", Level = "product", Product = "登录")
public class ThreadUtils {
    // Hot-patch redirect; when set, a patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "ThreadUtils";

    /**
     * Bound to the main Looper at class load, so a post from any thread lands on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ThreadUtils() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public static boolean isMainThread() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "2", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Compares looper identity; a thread without a Looper gets null from myLooper and counts
        // as off the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runUIThread(final Runnable runnable) throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(runnable, null, redirect, "3", Runnable.class, void.class).isSupported) {
            return;
        }
        // On the main thread the task finishes before this method returns; from another thread the
        // method returns at once and the task runs later.
        if (isMainThread()) {
            try {
                // Here a null runnable raises NullPointerException, which the catch logs; the
                // posted path instead skips a null task inside the wrapper.
                runnable.run();
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error(TAG, e);
            }
        } else {
            ThreadUtils$1 task = new ThreadUtils$1(runnable);
            // Each wrapper is reported to DexAOP before it is posted.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            DexAOPEntry.hanlerPostProxy(mainHandler, task);
        }
    }

    public static void runUIThreadAtFront(final Runnable runnable) throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(runnable, null, redirect, "4", Runnable.class, void.class).isSupported) {
            return;
        }
        ThreadUtils$2 task = new ThreadUtils$2(runnable);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
        // Front-of-queue posting runs the task ahead of messages already waiting, even on the main
        // thread.
        DexAOPEntry.hanlerPostAtFrontOfQueueProxy(mainHandler, task);
    }

    public static void runUIThreadDelay(final Runnable runnable, long delay) throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{runnable, delay, Runnable.class, long.class, void.class}, null, redirect, "5").isSupported) {
            return;
        }
        ThreadUtils$3 task = new ThreadUtils$3(runnable);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
        // The task is always posted, never run inline, even when the caller is on the main thread.
        DexAOPEntry.hanlerPostDelayedProxy(mainHandler, task, delay);
    }
}
