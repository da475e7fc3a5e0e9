package com.alipay.multimedia.mediaplayer.service;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * Runnable that passes the captured string and int to the onBufferingUpdate lambda method.
 */
public final class APAdaptivePlayerService$$ExternalSyntheticLambda4
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public APAdaptivePlayerService f$0;
    public String f$1;
    public int f$2;

    public APAdaptivePlayerService$$ExternalSyntheticLambda4(APAdaptivePlayerService aPAdaptivePlayerService, String str, int i2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The int is boxed only for the hook's argument array, which lists the arguments in
            // declaration order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{aPAdaptivePlayerService, str, Integer.valueOf(i2)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.f$0 = aPAdaptivePlayerService;
        this.f$1 = str;
        this.f$2 = i2;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If this hook is supported, onBufferingUpdate is not called and the captured int is
        // ignored.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        this.f$0._lambda$onBufferingUpdate$9$com_alipay_multimedia_mediaplayer_service_APAdaptivePlayerService(this.f$1, this.f$2);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // The flag is read on every run, so the path can differ between two runs of the
                // same instance.
                DexAOPEntry.java_lang_Runnable_run_proxy(APAdaptivePlayerService$$ExternalSyntheticLambda4.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows the Throwable as is, because the cast to T is erased; it never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
