/*
 * Static helpers that route a Runnable either to the main thread or to a TaskScheduleService
 * executor. Callers on the main thread are handed off: background work goes to an IO or NORMAL
 * executor, while main-thread work runs directly. Callers already off the main thread run
 * background work inline and have main-thread work posted. The main-thread Handler is created
 * lazily with double-checked locking. The schedule service is looked up from the micro application
 * context and reused once found.
 */
package com.alipay.android.phone.home.util;

import android.os.Handler;
import android.os.Looper;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.utils.ThreadUtil;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product")
public class ThreadUtils {
    /**
     * Declared volatile so the unsynchronized first read in getMainHandler sees a fully built
     * Handler published by another thread.
     */
    public static volatile Handler mainHandler;
    public static TaskScheduleService scheduleService;
    public static ChangeQuickRedirect redirectTarget;

    public ThreadUtils() {
        if (redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    public static Handler getMainHandler() {
        if (redirectTarget != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, redirectTarget, "1", Handler.class);
            if (patchProxyResult.isSupported) {
                return (Handler)patchProxyResult.result;
            }
        }
        // The fast path skips the lock once the handler exists. The second check inside the lock
        // stops two threads that both saw null from each creating a handler.
        if (mainHandler == null) {
            synchronized (ThreadUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                return mainHandler;
            }
        }
        return mainHandler;
    }

    public static TaskScheduleService getScheduleService() {
        if (redirectTarget != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(null, redirectTarget, "2", TaskScheduleService.class);
            if (patchProxyResult.isSupported) {
                return (TaskScheduleService)patchProxyResult.result;
            }
        }
        if (scheduleService == null) {
            // A null lookup result leaves the field null, so the lookup is tried again on the next
            // call.
            scheduleService = (TaskScheduleService)AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
        }
        return scheduleService;
    }

    public static void runInBackground(Runnable runnable) {
        // The try covers the whole body, so any Throwable, checked or not, passes through rethrow
        // and reaches the caller unchanged.
        try {
            if (redirectTarget != null) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(runnable, null, redirectTarget, "3", Runnable.class, void.class);
                if (patchProxyResult.isSupported) {
                    return;
                }
            }
            // Only main-thread callers are moved to the IO executor. On any other thread the
            // runnable runs synchronously, and the caller waits until it finishes.
            if (ThreadUtil.checkMainThread()) {
                DexAOPEntry.executorServiceSubmitProxy(ThreadUtils.getScheduleService().acquireExecutor(TaskScheduleService.ScheduleType.IO), runnable);
                return;
            }
            runnable.run();
        } catch (Throwable throwable) {
            // rethrow always throws itself, so this throw never executes; it only lets the
            // compiler see that the catch block cannot fall through.
            throw rethrow(throwable);
        }
    }

    /** Posts to the main thread: the runnable runs in a later turn, never on the caller's stack. */
    public static void post(Runnable runnable) {
        // Unlike runOnMainThread, this skips the redirect check and posts even when already on the
        // main thread.
        DexAOPEntry.hanlerPostProxy(getMainHandler(), runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        if (redirectTarget != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(runnable, null, redirectTarget, "4", Runnable.class, void.class);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        Handler handler = ThreadUtils.getMainHandler();
        // On the main thread the runnable runs at once on the caller's stack, so posting happens
        // only from other threads.
        if (ThreadUtil.checkMainThread()) {
            runnable.run();
            return;
        }
        DexAOPEntry.hanlerPostProxy(handler, runnable);
    }

    public static void runOnNormalExecutor(Runnable runnable) {
        if (redirectTarget != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(runnable, null, redirectTarget, "5", Runnable.class, void.class);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        // Same split as runInBackground, but it uses the NORMAL executor type and has no exception
        // wrapping.
        if (ThreadUtil.checkMainThread()) {
            DexAOPEntry.executorServiceSubmitProxy(ThreadUtils.getScheduleService().acquireExecutor(TaskScheduleService.ScheduleType.NORMAL), runnable);
            return;
        }
        runnable.run();
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates as is. The
        // declared RuntimeException return type lets callers write throw rethrow(t) to end a
        // block.
        throw (T) thrown;
    }
}
