/*
 * Holds a frame layout, a float offset and an input panel so that running the task later calls
 * InputPanelComponent.applyInputBarLeftMargin with exactly those three values. run() first offers
 * the call to the patch proxy. It then either hands the task to the AOP run proxy, when bit 2 of
 * DexAOPCenter.sFlag is set, or calls __run_stub_private directly. __run_stub is a second entry
 * that also ends in __run_stub_private. The constructor and all three methods check
 * changeQuickRedirect, each with its own key string.
 */
package com.pelrilia.leopard.callback2;

import android.widget.FrameLayout;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class InputPanelLayoutRunnable implements Runnable_run__stub, Runnable {
    // Set by the hot-patch framework; when present, calls may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public FrameLayout frame;
    /**
     * Passed through unchanged as the second argument of applyInputBarLeftMargin; nothing here
     * checks its range or sign.
     */
    public float offset;
    public InputPanelComponent panel;

    public InputPanelLayoutRunnable(FrameLayout frameLayout, float offset, InputPanelComponent inputPanelComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The float is boxed with Float.valueOf because the proxy takes its arguments as an
            // Object array. If a ConstructorCode comes back, none of the three fields below is
            // assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{frameLayout, Float.valueOf(offset), inputPanelComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.frame = frameLayout;
        this.offset = offset;
        this.panel = inputPanelComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the patch proxy reports isSupported, the body is skipped, so
        // applyInputBarLeftMargin is not called on that path.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        InputPanelComponent.applyInputBarLeftMargin(this.frame, this.offset, this.panel);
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
            // The mask 2 tests one bit of the shared flag word. With sFlag 3, 3 & 2 = 2 and the
            // AOP proxy is used. With sFlag 1, 1 & 2 = 0 and the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(InputPanelLayoutRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked or unchecked, leaves run() unchanged. The throw keyword only
            // satisfies Java's flow rules, since sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
