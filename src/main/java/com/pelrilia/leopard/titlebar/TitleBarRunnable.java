/*
 * Wraps a Function0 as a Runnable and hands it to FlashAppTitleBarLayout.dispatchRunFunction when
 * run. The constructor and each run method check the static patch hook first and return early if a
 * patch handles the call. run picks its path from DexAOPCenter.sFlag. With bit 2 set it hands
 * itself to the AOP entry; otherwise it calls __run_stub_private directly, skipping the __run_stub
 * check.
 */
package com.pelrilia.leopard.titlebar;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.titlebar.FlashAppTitleBarLayout;

import kotlin.jvm.functions.Function0;

public final class TitleBarRunnable implements Runnable_run__stub, Runnable {

    // Hotfix hook; when set, a patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null when the patch path runs the constructor, since that path returns before this
     * assignment.
     */
    public Function0 action;

    public TitleBarRunnable(Function0 action) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{action});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.action = action;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        FlashAppTitleBarLayout.dispatchRunFunction(action);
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
            // Route through the AOP entry when runnable interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(TitleBarRunnable.class, this);
                return;
            }
            // This direct path bypasses __run_stub, so only the "3" and "2" patch checks apply to
            // it.
            __run_stub_private();
        } catch (Throwable throwable) {
            // The throw keyword only satisfies the compiler; sneakyThrow rethrows the caught
            // throwable without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
