/*
 * Runnable that passes its stored data source string to the service's onSeekComplete lambda
 * method. run checks a patch hook under key "3", routes to the DexAOP proxy if sFlag & 2 is
 * non-zero, and otherwise runs the private body. __run_stub reaches that body after a key "1"
 * check.
 */
package com.alipay.multimedia.mediaplayer.service;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class APAdaptivePlayerService$$ExternalSyntheticLambda2
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public APAdaptivePlayerService service;
    public String dataSource;

    /**
     * With a patch redirect returning constructor code, only afterSuper(this) runs; service and
     * dataSource are not assigned here.
     */
    public APAdaptivePlayerService$$ExternalSyntheticLambda2(APAdaptivePlayerService service, String dataSource) {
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
     * The service field is dereferenced without a null check, so a runnable built through the
     * patched constructor path depends on afterSuper having set it.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        this.service._lambda$onSeekComplete$10$com_alipay_multimedia_mediaplayer_service_APAdaptivePlayerService(this.dataSource);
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
                // With sFlag 2, 2 & 2 is 2 and control goes to the proxy; with sFlag 0 or 1 the
                // result is 0 and the body below runs.
                DexAOPEntry.java_lang_Runnable_run_proxy(APAdaptivePlayerService$$ExternalSyntheticLambda2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws the caught Throwable unchanged; the generic cast is erased, so checked exceptions
     * escape run without being wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
