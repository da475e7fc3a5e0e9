/*
 * Carries a Kotlin callback and a boolean into ScreenUtils.notifyScreenState when the task runs,
 * so the call can be queued as a Runnable. Each method checks the static changeQuickRedirect first
 * and returns early when PatchProxy marks the call as supported. run hands the task to DexAOPEntry
 * when bit 2 of DexAOPCenter.sFlag is set; otherwise it calls the private body directly.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.utils.ScreenUtils;

import kotlin.jvm.functions.Function1;

public final class ScreenTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function1 callback;
    public boolean enabled;

    public ScreenTask(Function1 callback, boolean enabled) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The boolean is boxed with Boolean.valueOf because the proxy takes its arguments as
            // an Object array. If a ConstructorCode is returned, callback stays null and enabled
            // stays false.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback, Boolean.valueOf(enabled)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.callback = callback;
        this.enabled = enabled;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Key "2" lets a redirect replace only the notify call.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ScreenUtils.notifyScreenState(this.callback, this.enabled);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The stub interface's entry skips the sFlag test and reaches the private body after its
        // own key "1" check.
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
            // For example, an sFlag of 3 sends the task to the proxy, while an sFlag of 1 notifies
            // here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ScreenTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // Throwables from the proxy or the notify call pass through unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
