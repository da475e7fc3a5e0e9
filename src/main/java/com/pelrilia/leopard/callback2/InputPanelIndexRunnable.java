/*
 * Task that later calls InputPanelComponent.waitForPlusStarLottieStable with an int index and a
 * panel, both captured when the task is built. run first lets the static changeQuickRedirect patch
 * claim the call. It then either hands off to DexAOPEntry's Runnable proxy, when
 * DexAOPCenter.sFlag has bit value 2 set, or runs __run_stub_private directly. __run_stub, the
 * stub-interface entry, performs its own patch check and then also ends in __run_stub_private.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

/**
 * Runnable for plus star lottie stabilization at the given index.
 */
public final class InputPanelIndexRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Hot-patch redirect; when non-null, calls may be handled by the patch
    public static ChangeQuickRedirect changeQuickRedirect;
    public int index;
    public InputPanelComponent panel;

    public InputPanelIndexRunnable(int index, InputPanelComponent panel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The int index is boxed with Integer.valueOf because the patch receives constructor
            // arguments as an Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(index), panel});
            if (code != null) {
                // Returning after afterSuper skips both assignments, leaving index at 0 and panel
                // null unless the patch sets them.
                code.afterSuper(this);
                return;
            }
        }
        this.index = index;
        this.panel = panel;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The index is passed first and the panel second, matching the constructor's argument
        // order.
        InputPanelComponent.waitForPlusStarLottieStable(index, panel);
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
            // With the flag bit set, this method does not call the private body itself and leaves
            // the call to the proxy.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(InputPanelIndexRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any throwable is rethrown as the same object, so callers see exactly what the body
            // threw.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is erased, which lets a checked exception pass through run, whose
        // signature declares none.
        throw (T) thrown;
    }
}
