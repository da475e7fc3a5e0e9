/*
 * Runnable that carries a service, a data source string and an int percent, and on run gives both
 * values unchanged to the service's onBufferingUpdate lambda method. run checks a patch hook, then
 * the DexAOP flag, before reaching the private body. __run_stub reaches that body directly after
 * its own patch check.
 */
package com.alipay.multimedia.mediaplayer.service;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class APAdaptivePlayerService$$ExternalSyntheticLambda4
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public APAdaptivePlayerService service;
    public String dataSource;
    /**
     * Copied as given; nothing here checks its range before it reaches the service.
     */
    public int percent;

    /**
     * The int is boxed for the patch call. If the redirect returns constructor code,
     * afterSuper(this) runs and all three assignments are skipped.
     */
    public APAdaptivePlayerService$$ExternalSyntheticLambda4(APAdaptivePlayerService service, String dataSource, int percent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{service, dataSource, Integer.valueOf(percent)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.service = service;
        this.dataSource = dataSource;
        this.percent = percent;
    }

    /**
     * Patch key "2" guards the call; both stored values are read from fields at call time, not
     * from the constructor arguments.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        this.service._lambda$onBufferingUpdate$9$com_alipay_multimedia_mediaplayer_service_APAdaptivePlayerService(this.dataSource, this.percent);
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
                // For sFlag 3, 3 & 2 gives 2 and run hands off here and returns; for sFlag 1 it
                // gives 0 and the body runs.
                DexAOPEntry.java_lang_Runnable_run_proxy(APAdaptivePlayerService$$ExternalSyntheticLambda4.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to erased T rethrows any Throwable unchanged, so run can pass checked exceptions
     * without declaring them.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
