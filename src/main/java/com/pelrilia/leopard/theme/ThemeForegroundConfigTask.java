/*
 * Runnable whose body calls ThemeForegroundWatcher.runDarkModeDebounce and holds no state of its
 * own. Each entry point first offers the call to the static quickRedirect hook through PatchProxy
 * and returns early if PatchProxy reports the call as supported. run has a further branch: when
 * bit 2 of DexAOPCenter.sFlag is set, the instance goes to DexAOPEntry. Otherwise run calls
 * __run_stub_private directly. __run_stub reaches the same body without the flag test.
 */
package com.pelrilia.leopard.theme;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.loading.ThemeForegroundWatcher;

public final class ThemeForegroundConfigTask
implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static hook shared by all instances; while it is null, every method runs its own body with
     * no proxy checks.
     */
    public static ChangeQuickRedirect quickRedirect;

    public ThemeForegroundConfigTask() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            // If the hook returns a ConstructorCode, afterSuper receives this and the constructor
            // returns; there are no fields to set either way.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        ThemeForegroundWatcher.runDarkModeDebounce();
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
            // Bit 2 decides the route: for example, sFlag 6 (binary 110) gives 6 & 2 = 2, so the
            // call goes through DexAOPEntry instead of the body here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ThemeForegroundConfigTask.class, this);
                return;
            }
            this.__run_stub_private();
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves run unwrapped; sneakyThrow never returns
            // normally, so the throw keyword only ends the statement for Java's flow rules.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
