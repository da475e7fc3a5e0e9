/*
 * Runnable that calls FlashAppPublishActivity.resetAdjustingHeight for the activity captured at
 * construction. After a static redirect check, run routes by bit 2 of DexAOPCenter.sFlag, either
 * into DexAOPEntry's Runnable proxy or straight into the private body. __run_stub offers a second
 * entry, with its own check, before the same body.
 */
package com.pelrilia.leopard.callbacks14;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.publish.FlashAppPublishActivity;

public final class ResetAdjustingHeightRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashAppPublishActivity activity;

    public ResetAdjustingHeightRunnable(FlashAppPublishActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    /**
     * Holds the real work so that run and __run_stub reach one body.
     */
    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return;
        }
        // Only the activity is passed; the reset gets no other input from this class.
        FlashAppPublishActivity.resetAdjustingHeight(this.activity);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
                return;
            }
            // If bit 2 is clear, the DexAOP proxy is bypassed entirely and the reset runs in
            // place.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ResetAdjustingHeightRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            // Checked throwables propagate too, because rethrow casts the throwable rather than
            // wrapping it.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
