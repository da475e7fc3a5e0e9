/*
 * Runnable that passes its stored data source string to the service's onSeeking lambda method. run
 * first asks PatchProxy (key "3"), then hands off to the DexAOP proxy when sFlag & 2 is non-zero,
 * and otherwise runs the private body. __run_stub takes a shorter route, with a key "1" check and
 * then the body.
 */
package com.alipay.multimedia.mediaplayer.service;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class APAdaptivePlayerService$$ExternalSyntheticLambda5
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public APAdaptivePlayerService service;
    public String dataSource;

    /**
     * A patch redirect that yields constructor code makes afterSuper(this) the whole constructor;
     * the assignments below do not run.
     */
    public APAdaptivePlayerService$$ExternalSyntheticLambda5(APAdaptivePlayerService service, String dataSource) {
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
     * The only point that reaches the service, after a patch key "2" check.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        this.service._lambda$onSeeking$11$com_alipay_multimedia_mediaplayer_service_APAdaptivePlayerService(this.dataSource);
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
                // Once control passes to the proxy, run returns without calling the body on its
                // own.
                DexAOPEntry.java_lang_Runnable_run_proxy(APAdaptivePlayerService$$ExternalSyntheticLambda5.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Exists so a Throwable caught in run leaves with its original type; the unchecked cast to T
     * is erased and never fails.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
