/*
 * Runs HomeHelloCapsuleViewV2Manager.Companion.stopCapsuleViewAnimAfterDelay for a manager
 * captured at construction, as a Runnable. run checks patchRedirect under key "3" and then takes
 * one of two paths. When bit 2 of DexAOPCenter.sFlag is set, it hands this object to DexAOPEntry's
 * Runnable proxy; otherwise it calls the private body directly. __run_stub checks key "1" before
 * reaching the same body, and the body checks key "2" before making the manager call.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.HomeHelloCapsuleViewV2Manager;

public final class CapsuleShowRunnable implements Runnable, Runnable_run__stub {
    public static ChangeQuickRedirect patchRedirect;
    public HomeHelloCapsuleViewV2Manager capsuleManager;

    public CapsuleShowRunnable(HomeHelloCapsuleViewV2Manager capsuleManager) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // When the redirect supplies a ConstructorCode, the constructor ends after afterSuper
            // and never assigns capsuleManager here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{capsuleManager});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.capsuleManager = capsuleManager;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The manager may be null if the constructor left early, and that value is forwarded
        // unchanged.
        HomeHelloCapsuleViewV2Manager.Companion.stopCapsuleViewAnimAfterDelay(this.capsuleManager);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        this.__run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy only when run hooks are enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CapsuleShowRunnable.class, this);
                return;
            }
            this.__run_stub_private();
        } catch (Throwable throwable) {
            // rethrow passes the original throwable up without wrapping it, so callers see the
            // same exception type the body raised.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type exists only so the caller can write throw; this line
        // always throws before anything is returned.
        throw (T) thrown;
    }
}
