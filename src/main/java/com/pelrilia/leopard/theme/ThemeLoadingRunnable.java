/*
 * Runnable that holds one ThemeSwitchLoadingActivity and, when run, passes it to
 * ThemeSwitchLoadingActivity.dismiss. Construction stores the activity unless the static
 * quickRedirect hook supplies a ConstructorCode; in that case this constructor leaves the field
 * unset. Each of run, __run_stub and __run_stub_private first asks PatchProxy whether the hook
 * handles the call and stops if so. run also checks bit 2 of DexAOPCenter.sFlag and, when it is
 * set, hands the instance to DexAOPEntry.
 */
package com.pelrilia.leopard.theme;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.loading.ThemeSwitchLoadingActivity;

public final class ThemeLoadingRunnable
implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;
    public ThemeSwitchLoadingActivity activity;

    public ThemeLoadingRunnable(ThemeSwitchLoadingActivity activity) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The activity is read only when the body executes, so dismiss gets whatever the public
        // field holds at that time.
        this.activity = activity;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        ThemeSwitchLoadingActivity.dismiss(this.activity);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        this.__run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // With sFlag 1 (binary 01), 1 & 2 = 0 and the body runs here; with sFlag 3, 3 & 2 = 2
            // and DexAOPEntry handles the call.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ThemeLoadingRunnable.class, this);
                return;
            }
            this.__run_stub_private();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
