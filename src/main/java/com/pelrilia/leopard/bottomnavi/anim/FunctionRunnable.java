/*
 * Turns a held Function0 into a Runnable whose body passes that function to
 * BottomNaviComponent.runAfterFlatToNormalNow. The function is handed over, not invoked here. run,
 * __run_stub and the private body each consult changeQuickRedirect under ids "3", "1" and "2", and
 * run picks between DexAOPEntry and the body by a bit in DexAOPCenter.sFlag.
 */
package com.pelrilia.leopard.bottomnavi.anim;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.bottomnavi.component.BottomNaviComponent;

import kotlin.jvm.functions.Function0;

public final class FunctionRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function0 action;

    public FunctionRunnable(Function0 a) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The Function0 is offered to PatchProxy as the only constructor argument. Returned
            // constructor code leaves action unassigned by this body.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{a});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.action = a;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // action is passed exactly as stored. A null action reaches the helper unchecked.
        BottomNaviComponent.runAfterFlatToNormalNow(action);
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
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // hand the call to DexAOP when Runnable interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FunctionRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Erasure makes the cast to T a no-op, so the caught Throwable is thrown again as it was,
     * checked or not.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
