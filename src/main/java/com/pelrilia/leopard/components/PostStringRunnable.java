/*
 * Runnable that carries a FlashAppPostActivity and a key string; when run, it passes both to the
 * static FlashAppPostActivity.onPostDetailError. run checks changeQuickRedirect, then either
 * routes itself through DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set or calls
 * __run_stub_private. __run_stub enters the same private body without the DexAOP step. Each level
 * checks the redirect under its own key, so a supported patch can stop the call there.
 */
package com.pelrilia.leopard.components;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.FlashAppPostActivity;

public final class PostStringRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashAppPostActivity activity;
    public String key;

    public PostStringRunnable(FlashAppPostActivity flashAppPostActivity, String key) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{flashAppPostActivity, key});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = flashAppPostActivity;
        // Both fields are set only on the normal path; the early return above skips these
        // assignments.
        this.key = key;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The public fields are read at run time, so the key passed on is whatever the field holds
        // when the task runs.
        FlashAppPostActivity.onPostDetailError(this.activity, this.key);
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
            // hand the call to DexAOP when its Runnable hook is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Example: sFlag 6 gives 6 & 2 = 2, so DexAOP gets the call. sFlag 4 gives 0, so
                // the private body runs on the next step.
                DexAOPEntry.java_lang_Runnable_run_proxy(PostStringRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Checked throwables leave run unwrapped here, just like unchecked ones.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
