package com.alipay.multimedia.mediaplayer.service;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * Runnable that delivers its stored data source string to the service's onPreparing lambda method.
 * run checks a patch hook, then the DexAOP flag, before the private body. __run_stub reaches that
 * body after its own patch check. Every step can be cut short by a supported PatchProxy result.
 */
public final class APAdaptivePlayerService$$ExternalSyntheticLambda7
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public APAdaptivePlayerService service;
    public String dataSource;

    /**
     * afterSuper(this) replaces the field assignments whenever the patch redirect returns
     * constructor code.
     */
    public APAdaptivePlayerService$$ExternalSyntheticLambda7(APAdaptivePlayerService service, String dataSource) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{service, dataSource});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.service = service;
        this.dataSource = dataSource;
    }

    /**
     * Patch key "2" is the last check before the service call shared by both entry points.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        this.service._lambda$onPreparing$1$com_alipay_multimedia_mediaplayer_service_APAdaptivePlayerService(this.dataSource);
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
                // Receives the class literal and this; run returns right after, leaving the body
                // to the proxy.
                DexAOPEntry.java_lang_Runnable_run_proxy(APAdaptivePlayerService$$ExternalSyntheticLambda7.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows the caught Throwable with its own type, since the generic cast is erased and never
     * wraps it.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
