/*
 * Runnable that holds a service, a data source string and two ints, and passes all three values
 * unchanged to the service's onInfo lambda method. run first checks a patch hook, then the AOP
 * flag, and only then reaches the private body. __run_stub reaches the same body through its own
 * hook check.
 */
package com.alipay.multimedia.mediaplayer.service;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class APAdaptivePlayerService$$ExternalSyntheticLambda0
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public APAdaptivePlayerService service;
    public String dataSource;
    public int what;
    public int extra;

    /**
     * If a patch redirect is installed and returns constructor code, afterSuper(this) runs and the
     * four field assignments below are skipped.
     */
    public APAdaptivePlayerService$$ExternalSyntheticLambda0(APAdaptivePlayerService service, String dataSource, int what, int extra) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{service, dataSource, Integer.valueOf(what), Integer.valueOf(extra)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.service = service;
        this.dataSource = dataSource;
        this.what = what;
        this.extra = extra;
    }

    /**
     * Patch key "2" is checked here, so both run and __run_stub pass this check before the service
     * is called.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        this.service._lambda$onInfo$4$com_alipay_multimedia_mediaplayer_service_APAdaptivePlayerService(this.dataSource, this.what, this.extra);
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
                // Bit value 2 of sFlag picks the route. With sFlag 3, 3 & 2 is 2 and the class and
                // instance go to the proxy; with sFlag 1 the result is 0 and the body runs
                // directly.
                DexAOPEntry.java_lang_Runnable_run_proxy(APAdaptivePlayerService$$ExternalSyntheticLambda0.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to the erased type parameter lets any Throwable, checked or not, leave run
     * unwrapped. The RuntimeException return type only lets the caller write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
