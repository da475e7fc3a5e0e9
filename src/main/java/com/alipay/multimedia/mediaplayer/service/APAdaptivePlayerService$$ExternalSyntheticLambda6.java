/*
 * Runnable that holds a service, a data source string, an error code and an extra int, and on run
 * forwards all three values to the service's notifyErrorListeners lambda method. The call passes
 * through a patch hook in run (key "3"), an optional DexAOP hand-off when sFlag & 2 is non-zero,
 * and a second patch hook (key "2") in the private body. __run_stub joins at that body after its
 * key "1" check.
 */
package com.alipay.multimedia.mediaplayer.service;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class APAdaptivePlayerService$$ExternalSyntheticLambda6
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public APAdaptivePlayerService service;
    public String dataSource;
    /**
     * Stored exactly as passed and handed to the service in the same position.
     */
    public int errorCode;
    public int extra;

    /**
     * Both ints are boxed for the patch call. A non-null ConstructorCode leads to afterSuper(this)
     * and an early return that skips all four assignments.
     */
    public APAdaptivePlayerService$$ExternalSyntheticLambda6(APAdaptivePlayerService service, String dataSource, int errorCode, int extra) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{service, dataSource, Integer.valueOf(errorCode), Integer.valueOf(extra)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.service = service;
        this.dataSource = dataSource;
        this.errorCode = errorCode;
        this.extra = extra;
    }

    /**
     * The argument order here (data source, error code, extra) is the order the service method
     * receives them in.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        this.service._lambda$notifyErrorListeners$0$com_alipay_multimedia_mediaplayer_service_APAdaptivePlayerService(this.dataSource, this.errorCode,
                this.extra);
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
                // With sFlag 2, the masked value is 2 and the proxy is used; with sFlag 4 it is 0
                // and the private body runs directly.
                DexAOPEntry.java_lang_Runnable_run_proxy(APAdaptivePlayerService$$ExternalSyntheticLambda6.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to erased T cannot fail, so the caught Throwable is rethrown as it was, checked or
     * not.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
