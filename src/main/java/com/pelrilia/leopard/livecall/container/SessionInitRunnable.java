/*
 * Wraps a LiveCallContainerComponent so that running it calls
 * SceneMemberBarVisibilityHandler.applyRealtimeActivityGuideTopInset with that component. run()
 * and __run_stub() both lead to the same private body. run() checks the hotpatch hook and then the
 * DexAOP flag before calling the body directly. __run_stub() skips the flag check.
 */
package com.pelrilia.leopard.livecall.container;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class SessionInitRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;
    public LiveCallContainerComponent component;

    public SessionInitRunnable(LiveCallContainerComponent component) {
        super();
        ChangeQuickRedirect redirect = SessionInitRunnable.quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.component = component;
    }

    /**
     * Each of the three methods checks quickRedirect separately, so a patch can intercept the body
     * alone or either entry point.
     */
    private final void runStubPrivate() {
        ChangeQuickRedirect quickRedirect = SessionInitRunnable.quickRedirect;
        if (quickRedirect != null) {
            if (PatchProxy.proxy(this, quickRedirect, "2", Void.TYPE).isSupported) {
                return;
            }
        }

        SceneMemberBarVisibilityHandler.applyRealtimeActivityGuideTopInset(this.component);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect quickRedirect = SessionInitRunnable.quickRedirect;
        if (quickRedirect != null) {
            // Unlike run(), a supported patch result here only skips the body instead of returning
            // early. For a void method the effect is the same.
            if (!PatchProxy.proxy(this, quickRedirect, "1", Void.TYPE).isSupported) {
                this.runStubPrivate();
            }
        }
        else {
            this.runStubPrivate();
        }
    }

    @Override
    public final void run() {
        ChangeQuickRedirect quickRedirect = SessionInitRunnable.quickRedirect;
        if (quickRedirect != null) {
            if (PatchProxy.proxy(this, quickRedirect, "3", Void.TYPE).isSupported) {
                return;
            }
        }

        // Route through the DexAOP proxy when Runnable.run interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(SessionInitRunnable.class, this);
            return;
        }

        // Reached when the 2 bit of sFlag is clear; the body then runs on the calling thread.
        this.runStubPrivate();
    }
}
