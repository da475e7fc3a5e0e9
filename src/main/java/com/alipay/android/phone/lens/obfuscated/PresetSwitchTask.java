/*
 * Runs a deferred refresh of an ImaginationPresetSwitcher as a Runnable, with the mode set at
 * construction choosing how much is refreshed. run() first offers the call to the redirect hook.
 * It then either hands itself to DexAOPEntry when the 2 bit of DexAOPCenter.sFlag is set, or calls
 * the private body directly. __run_stub, required by the stub interface, leads to the same body.
 * Zero mode runs three switcher updates in a fixed order.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationPresetSwitcher;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class PresetSwitchTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Selects which switcher update runs: non-zero only recenters
    public final int mode;
    public final ImaginationPresetSwitcher switcher;

    public PresetSwitchTask(ImaginationPresetSwitcher switcher, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{switcher, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.switcher = (ImaginationPresetSwitcher) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.switcher = switcher;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        int i;
        if (this.mode != 0) {
            i = ImaginationPresetSwitcher.DEFAULT_VALUE;
            this.switcher.updateCenteredPosition();
            return;
        }
        i = ImaginationPresetSwitcher.DEFAULT_VALUE;
        // The centered position is refreshed first, and the arrow visibility and selected position
        // are updated after it, in that order.
        this.switcher.updateCenteredPosition();
        this.switcher.updateArrowVisibility();
        this.switcher.updateSelectedPosition();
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
            // With the flag bit set, the body is not called here; DexAOPEntry receives the class
            // and this instance instead.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PresetSwitchTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so any Throwable, checked ones
     * included, leaves unwrapped. The RuntimeException return type only lets callers write throw
     * rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
