/*
 * A Runnable that, when run, calls FlashAppInstance.reload2 on the instance it was built with.
 * run() checks the static redirectPatch. Then, depending on a DexAOPCenter flag bit, it either
 * hands the task to DexAOPEntry or calls __run_stub_private() itself. __run_stub() is a second
 * entry into the same private body, with its own patch check, and that body checks the patch once
 * more before reloading.
 */
package com.pelrilia.leopard.flash;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.candyjar.instance.FlashAppInstance;

public final class FlashAppTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectPatch;
    public FlashAppInstance instance;

    public FlashAppTask(FlashAppInstance flashAppInstance) {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{flashAppInstance});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // This line is not reached when a patched constructor returns early, so instance stays
        // null.
        this.instance = flashAppInstance;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        FlashAppInstance.reload2(this.instance);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = redirectPatch;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when Runnable hooking is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FlashAppTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
