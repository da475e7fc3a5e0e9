/*
 * Defers the call
 * impl._lambda$closeBackgroundThreadV2$4$com_alipay_mobile_antcamera_opers_AntCamera2InterfaceImpl
 * until some executor or handler runs this Runnable. Every entry point is guarded by a PatchProxy
 * check keyed per method, and the body runs only when no redirect claims the call. run() goes
 * through DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, and otherwise calls
 * __run_stub_private() directly.
 */
package com.alipay.mobile.antcamera.opers;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class CloseBackgroundThreadRunnable4 implements Runnable_run__stub, Runnable {
    /**
     * Patch hook shared by the whole class; it is null unless a redirect has been installed.
     */
    public static ChangeQuickRedirect redirectTarget;
    public AntCamera2InterfaceImpl impl;

    public CloseBackgroundThreadRunnable4(AntCamera2InterfaceImpl cameraInterface) {
        if (redirectTarget != null) {
            // A non-null ConstructorCode takes over construction, so impl is left unassigned on
            // that path.
            ConstructorCode _constructor = PatchProxy.proxy(redirectTarget, "0", new Object[]{cameraInterface});
            if (_constructor != null) {
                _constructor.afterSuper(this);
                return;
            }
        }
        this.impl = cameraInterface;
    }

    private final void __run_stub_private() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "2", Void.TYPE).isSupported) {
            this.impl._lambda$closeBackgroundThreadV2$4$com_alipay_mobile_antcamera_opers_AntCamera2InterfaceImpl();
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
                DexAOPEntry.java_lang_Runnable_run_proxy(CloseBackgroundThreadRunnable4.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Throws the original Throwable unwrapped and unchanged; the RuntimeException return
            // type exists only so this line can use throw.
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
