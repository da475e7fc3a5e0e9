/*
 * Captures a FrameLayout and a MarsNativePlayer and, when run, passes both to
 * NewSessionCreativeModeAdapter's static addPlayerToLayout. Each entry point lets PatchProxy claim
 * the call first. run then either goes through DexAOPEntry's Runnable proxy, when a DexAOPCenter
 * flag bit is set, or calls __run_stub_private directly. __run_stub also ends in that private
 * body.
 */
package com.pelrilia.leopard.newsession.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class StartShimmerRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Hot-patch hook: when set, calls are redirected to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The container and player are held by reference, and addPlayerToLayout receives whatever they
     * point to when the task runs.
     */
    public android.widget.FrameLayout container;
    public com.alipay.mobile.mars.player.MarsNativePlayer player;

    public StartShimmerRunnable(android.widget.FrameLayout container, com.alipay.mobile.mars.player.MarsNativePlayer player) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode makes the constructor return after afterSuper, so
            // container and player are never assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container, player});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.container = container;
        this.player = player;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeAdapter.addPlayerToLayout(container, player);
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
            // When the value 2 bit of sFlag is set, the proxy handles the call instead of the
            // direct path.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(StartShimmerRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any throwable from the proxy or addPlayerToLayout is rethrown as the same object.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
