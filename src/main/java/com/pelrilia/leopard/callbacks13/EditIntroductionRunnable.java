/*
 * Runnable whose work is the static call IntroductionActivity.toastSaveSuccess(). run() either
 * passes the instance to DexAOPEntry or calls the private body directly, chosen by
 * DexAOPCenter.sFlag. __run_stub, required by the stub interface, also reaches that body. Each
 * method skips its body when the static $redirectTarget is set and PatchProxy reports the call as
 * supported.
 */
package com.pelrilia.leopard.callbacks13;

import com.pelrilia.leopard.person.IntroductionActivity;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * Runnable that calls IntroductionActivity.toastSaveSuccess(). It holds
 * no reference to an activity.
 */
public final class EditIntroductionRunnable implements Runnable_run__stub, Runnable {
    /**
     * Shared by all instances; while it is null, no method here calls PatchProxy.
     */
    public static ChangeQuickRedirect $redirectTarget;

    public EditIntroductionRunnable() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                // A returned ConstructorCode takes over construction: afterSuper runs on this
                // instance and the constructor ends here.
                code.afterSuper(this);
                return;
            }
        }
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            IntroductionActivity.toastSaveSuccess();
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                // Route through the AOP entry when runnable hooking is enabled
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    // With sFlag = 3, 3 & 2 is 2 and this branch runs; with sFlag = 1 the result
                    // is 0 and the private body is called directly instead.
                    DexAOPEntry.java_lang_Runnable_run_proxy(EditIntroductionRunnable.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable undeclared$) {
            // Lets checked exceptions leave run() although Runnable.run declares none.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
