/*
 * Runnable bound to one service and one data source string that calls the service's onPrepared
 * lambda method with that string. Entry is through run or __run_stub. Both consult PatchProxy
 * first, and run additionally hands off to the DexAOP proxy when sFlag has bit value 2 set. The
 * private body performs the call after its own patch check.
 */
package com.alipay.multimedia.mediaplayer.service;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class APAdaptivePlayerService$$ExternalSyntheticLambda11
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public APAdaptivePlayerService service;
    public String dataSource;

    /**
     * When a redirect is installed and returns code, afterSuper(this) takes the place of the
     * assignments and the method returns early.
     */
    public APAdaptivePlayerService$$ExternalSyntheticLambda11(APAdaptivePlayerService service, String dataSource) {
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
     * Both entry points converge here; the patch key "2" check guards the actual service call.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        this.service._lambda$onPrepared$2$com_alipay_multimedia_mediaplayer_service_APAdaptivePlayerService(this.dataSource);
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
                // The class literal and this are passed so the proxy knows which runnable it was
                // given; run then returns.
                DexAOPEntry.java_lang_Runnable_run_proxy(APAdaptivePlayerService$$ExternalSyntheticLambda11.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast to the erased T passes any Throwable straight through; the
     * RuntimeException return exists only so run can use throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
