/*
 * Defers a call to FooterCollectCallback.showChatFloatBar for one Activity captured at
 * construction, so that the call can be handed around as a Runnable. run gives a hot patch the
 * first chance to handle the call. It then routes through DexAOPEntry when bit 2 of
 * DexAOPCenter.sFlag is set, and otherwise calls __run_stub_private directly, which is also where
 * __run_stub leads.
 */
package com.pelrilia.leopard.callbacks4;

import android.app.Activity;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.delegate.FooterCollectCallback;

public final class FooterCollectRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static and shared by every instance; null turns off all patch checks.
     */
    public static ChangeQuickRedirect patchRedirect;
    public Activity activity;

    public FooterCollectRunnable(Activity activity) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                // Returning here skips the assignment, so activity stays null unless the patch
                // sets it.
                return;
            }
        }
        this.activity = activity;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Passes whatever activity holds when run executes, and this class does no null check
        // before the call.
        FooterCollectCallback.showChatFloatBar(this.activity);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP entry when run interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FooterCollectRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any throwable, including a checked one, propagates from run unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
