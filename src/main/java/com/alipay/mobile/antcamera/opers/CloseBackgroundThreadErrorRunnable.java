/*
 * Wraps a call to
 * impl._lambda$closeBackgroundThreadV2$3$com_alipay_mobile_antcamera_opers_AntCamera2InterfaceImpl,
 * with the captured exception, as a Runnable that can be queued and run later. Each entry point
 * first asks PatchProxy whether the installed redirectTarget handles it under its own key, and
 * skips its own body if so. run() either hands itself to DexAOPEntry or calls
 * __run_stub_private(), which makes the call; __run_stub() reaches the same private body behind
 * its own check.
 */
package com.alipay.mobile.antcamera.opers;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class CloseBackgroundThreadErrorRunnable implements Runnable_run__stub, Runnable {
    /**
     * Static, so it is shared by all instances; while it is null, every patch check below is
     * skipped and the plain body runs.
     */
    public static ChangeQuickRedirect redirectTarget;
    public AntCamera2InterfaceImpl impl;
    public Exception exception;

    public CloseBackgroundThreadErrorRunnable(AntCamera2InterfaceImpl cameraInterface, Exception exception) {
        if (redirectTarget != null) {
            // If a patched constructor is returned, it completes construction, and impl and
            // exception are left at null.
            ConstructorCode _constructor = PatchProxy.proxy(redirectTarget, "0", new Object[]{cameraInterface, exception});
            if (_constructor != null) {
                _constructor.afterSuper(this);
                return;
            }
        }
        this.impl = cameraInterface;
        this.exception = exception;
    }

    private final void __run_stub_private() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "2", Void.TYPE).isSupported) {
            this.impl._lambda$closeBackgroundThreadV2$3$com_alipay_mobile_antcamera_opers_AntCamera2InterfaceImpl(this.exception);
        }
    }

    @Override
    public final void __run_stub() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "3", Void.TYPE).isSupported) {
                return;
            }
            // Route through the DexAOP proxy when Runnable interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CloseBackgroundThreadErrorRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, is rethrown unchanged. The generic cast in
            // sneakyThrow lets the compiler accept this without a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
