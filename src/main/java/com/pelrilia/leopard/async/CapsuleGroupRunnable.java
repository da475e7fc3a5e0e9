/*
 * Posts a Kotlin Function0 for later execution: when run fires, the stored callback goes to
 * CapsuleGroupView.runCallback rather than being invoked here. run sends itself to DexAOPEntry's
 * run proxy when DexAOPCenter.sFlag has the 2 bit set, and otherwise calls __run_stub_private,
 * which __run_stub also reaches.
 */
package com.pelrilia.leopard.async;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.CapsuleGroupView;

import kotlin.jvm.functions.Function0;

/**
 * Runnable that hands the stored Function0 to CapsuleGroupView.runCallback. Each method checks changeQuickRedirect
 * first and returns early on an isSupported result.
 */
public final class CapsuleGroupRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handed on untouched; this class never calls invoke on it.
     */
    public Function0 callback;

    public CapsuleGroupRunnable(Function0 callback) {
        super();

        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the redirect supplies a ConstructorCode, afterSuper runs and the constructor
            // returns, so this constructor does not assign callback.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.callback = callback;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        CapsuleGroupView.runCallback(this.callback);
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
            // Only the 2 bit matters: sFlag 6 masks to 2 and uses the proxy, while sFlag 4 masks
            // to 0 and runs __run_stub_private below.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CapsuleGroupRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // rethrow re-raises the caught throwable as it is, so callers see the original
            // exception type rather than a wrapper.
            throw rethrow(throwable);
        }
    }

    // Rethrows the given throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
