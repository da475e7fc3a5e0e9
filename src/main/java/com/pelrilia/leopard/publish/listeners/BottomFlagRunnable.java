/*
 * A Runnable that carries a PublishBottomComponent and a boolean, and calls
 * PublishBottomComponent.dispatchApplyRemixSwitch with both when it runs. Both values are fixed at
 * construction and read only in __run_stub_private. run checks for a patch, then routes through
 * DexAOPEntry's Runnable proxy when DexAOPCenter.sFlag has the bit with value 2 set, and otherwise
 * calls the private body. __run_stub gives a second entry to that body, each step guarded by the
 * static changeQuickRedirect.
 */
package com.pelrilia.leopard.publish.listeners;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.publish.component.PublishBottomComponent;

public final class BottomFlagRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Passed through unchanged as the second argument of dispatchApplyRemixSwitch.
     */
    public boolean flag;
    public PublishBottomComponent component;
    public static ChangeQuickRedirect changeQuickRedirect;

    public BottomFlagRunnable(PublishBottomComponent component, boolean flag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The boolean is boxed with Boolean.valueOf because PatchProxy receives constructor
            // arguments as an Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, Boolean.valueOf(flag)});
            // If PatchProxy returns constructor code, neither field is assigned here, and flag
            // keeps its default of false.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
        this.flag = flag;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        PublishBottomComponent.dispatchApplyRemixSwitch(this.component, this.flag);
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
            // Bitwise test: any sFlag value with the bit with value 2 set, such as 2 or 3, takes
            // the proxy path, while 0 or 1 falls through to the direct call.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(BottomFlagRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Rethrows without wrapping, so an error from the dispatched work surfaces to whoever
            // called run.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
