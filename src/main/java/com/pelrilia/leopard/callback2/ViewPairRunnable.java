/*
 * Captures two Views so InputPanelComponent.installSelectPlusTouchDelegate2(first, second) can run
 * later as a Runnable, with the arguments in constructor order. run hands the object to
 * DexAOPEntry when the value-2 bit of DexAOPCenter.sFlag is set, and otherwise calls
 * runStubPrivate. __run_stub calls runStubPrivate with no flag check. A non-null static
 * redirectTarget lets PatchProxy take over any method, keyed "0" for the constructor, "1" for
 * __run_stub, "2" for runStubPrivate and "3" for run.
 */
package com.pelrilia.leopard.callback2;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class ViewPairRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public View firstView;
    public View secondView;

    private final void runStubPrivate() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Order matters: firstView is the call's first argument and secondView its second.
        InputPanelComponent.installSelectPlusTouchDelegate2(this.firstView, this.secondView);
    }

    public ViewPairRunnable(View view, View view2) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, view2});
            if (code != null) {
                // Returning here leaves both views null unless the proxy's code sets them.
                code.afterSuper(this);
                return;
            }
        }
        this.firstView = view;
        this.secondView = view2;
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        runStubPrivate();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // With sFlag 7, 7 & 2 = 2, so DexAOPEntry is used. With sFlag 0, runStubPrivate is
            // called.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ViewPairRunnable.class, this);
            } else {
                runStubPrivate();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
