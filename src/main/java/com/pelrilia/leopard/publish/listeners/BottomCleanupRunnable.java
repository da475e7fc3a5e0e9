/*
 * Wraps a PublishBottomComponent in a Runnable whose only work is a call to
 * PublishBottomComponent.dispatchRefreshRemixSwitch with that component. Every method first reads
 * the shared static changeQuickRedirect. When it is set and PatchProxy marks the call as
 * supported, the method returns without running its own body. run either hands itself to
 * DexAOPEntry's Runnable proxy or calls __run_stub_private directly. __run_stub is a second entry
 * point that reaches the same private body.
 */
package com.pelrilia.leopard.publish.listeners;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.publish.component.PublishBottomComponent;

public final class BottomCleanupRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public PublishBottomComponent component;
    /**
     * Static and shared by every instance. While it is null, no PatchProxy call is made and each
     * method runs its plain body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public BottomCleanupRunnable(PublishBottomComponent component) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            // A non-null ConstructorCode ends construction after afterSuper, so component is then
            // not assigned by this constructor.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        PublishBottomComponent.dispatchRefreshRemixSwitch(this.component);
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
            // run goes through the proxy only when the bit with value 2 is set in
            // DexAOPCenter.sFlag. Otherwise it calls the private body itself.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(BottomCleanupRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The caught throwable propagates unchanged, checked or not, because rethrow only
            // casts it.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
