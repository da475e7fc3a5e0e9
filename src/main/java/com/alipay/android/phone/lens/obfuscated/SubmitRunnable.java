/*
 * Wraps a caller's Runnable and picks, by an integer mode fixed at construction, how it runs.
 * Modes 0, 3, 5 and 6, and any value without its own case, catch and log any Throwable under a tag
 * that names the caller. Mode 1 starts a location task on LensExecutor and then runs the wrapped
 * task. Modes 2 and 4 run the task with no catch. run() first offers the call to the PatchProxy
 * redirect, then to the DexAOP run proxy when bit 2 of DexAOPCenter.sFlag is set, and otherwise
 * runs the mode switch in __run_stub_private.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.LensExecutor;
import com.alipay.android.phone.lens.emerald.widgets.popup.EmeraldEyesPopupDialog;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class SubmitRunnable implements Runnable_run__stub, Runnable {
    /**
     * When set, each constructor and method first asks PatchProxy for a replacement. A supported
     * result makes the method return before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // Selects which caller's wrapping and logging is applied to the task
    public final int mode;
    /**
     * The task that each mode runs; only mode 4 checks it for null.
     */
    public final Runnable task;

    public SubmitRunnable(Runnable task, int mode) {
        if (changeQuickRedirect != null) {
            // When the proxy returns a ConstructorCode, the fields are read from it in the order
            // mode, then task, and the arguments are ignored.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{task, Integer.valueOf(mode)});
            if (proxy != null) {
                this.mode = ((Integer) proxy.getFieldValue(0)).intValue();
                this.task = (Runnable) proxy.getFieldValue(1);
                proxy.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.task = task;
    }

    private final void __run_stub_private() {
        try {
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
                return;
            }
            Runnable runnable = this.task;
            // The modes with a try/catch swallow the task's Throwable after logging it, so the
            // calling thread sees a normal return. In modes 1 and 2 a failure propagates to the
            // outer catch.
            switch (this.mode) {
                case 0:
                    try {
                        runnable.run();
                        return;
                    } catch (Throwable e) {
                        LogCatLog.e("CreateViewModel", "submit, run", e);
                        return;
                    }
                case 1: {
                    int defaultMode = EmeraldEyesPopupDialog.DEFAULT_MODE;
                    LogCatLog.d("EmeraldEyesPopupDialog", "onClick, rpc, requestPermission, onGranted");
                    LogCatLog.d("AlipayLastLocationFinder", "startToAsyncLocating");
                    // The location task is handed to LensExecutor before the wrapped task runs on
                    // this thread, so it is queued even if the wrapped task then throws.
                    LocationAndBuryRunnable locationTask = new LocationAndBuryRunnable(0);
                    // Reports the newly created Runnable to the DexAOP hook before it is handed
                    // off, as each creation site in these files does.
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(locationTask);
                    LensExecutor.execute2(locationTask, false);
                    runnable.run();
                    return;
                }
                case 2: {
                    int defaultMode = EmeraldEyesPopupDialog.DEFAULT_MODE;
                    LogCatLog.d("EmeraldEyesPopupDialog", "onClick, rpc, requestPermission, onDenied");
                    runnable.run();
                    return;
                }
                case 3:
                    try {
                        runnable.run();
                        return;
                    } catch (Throwable e) {
                        LogCatLog.e("EmeraldEyesVideoViewModel", "submit", e);
                        return;
                    }
                case 4:
                    // Only mode 4 tolerates a null task. In every other mode, calling run() on
                    // null throws NullPointerException, which the catching modes log and modes 1
                    // and 2 rethrow.
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                    return;
                case 5:
                    try {
                        runnable.run();
                        return;
                    } catch (Throwable e) {
                        LogCatLog.e("FavoriteViewModel", "submit, run", e);
                        return;
                    }
                case 6:
                    try {
                        runnable.run();
                        return;
                    } catch (Throwable e) {
                        LogCatLog.e("HistoryViewModel", "submit, run", e);
                        return;
                    }
                default:
                    try {
                        runnable.run();
                        return;
                    } catch (Throwable e) {
                        LogCatLog.e("WorldModelViewModel", "submit", e);
                        return;
                    }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void __run_stub() {
        // Uses redirect index "1", then runs the body directly, with no sFlag check.
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // With bit 2 of sFlag set, the DexAOP proxy receives the class and this instance, and
            // this method does not run the body itself.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SubmitRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type lets callers write "throw sneakyThrow(t)" to end the path.
        throw (T) thrown;
    }
}
