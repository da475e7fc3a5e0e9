/*
 * Captures a NoStreamVoiceMarsView and, when run, passes it to the static
 * NoStreamVoiceMarsView.runNoStreamPlayer. That call lives in __run_stub_private. run reaches it
 * either directly or through DexAOPEntry when flag bit 2 is set, and __run_stub reaches it
 * directly. Each of these three methods first tests the static redirectTarget with its own
 * selector, and a supported PatchProxy result ends that call. Failures inside run are rethrown
 * unchanged.
 */
package com.pelrilia.leopard.voice;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.mars.nostream.NoStreamVoiceMarsView;

public final class NoStreamPlayerRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Shared by every instance. Null means no PatchProxy check happens anywhere in the class.
     */
    public static ChangeQuickRedirect redirectTarget;
    public NoStreamVoiceMarsView marsView;

    public NoStreamPlayerRunnable(NoStreamVoiceMarsView marsView) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{marsView});
            // If PatchProxy returns a ConstructorCode, afterSuper finishes the object and marsView
            // is not assigned.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.marsView = marsView;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        // Selector "2" lets the hook replace only the runNoStreamPlayer call, whichever entry
        // point led here.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        NoStreamVoiceMarsView.runNoStreamPlayer(this.marsView);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        // __run_stub has its own selector "1", separate from run's "3", so the two entry points
        // can be redirected independently.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Bit value 2 of sFlag chooses the path. For example, sFlag 2 gives 2 & 2 = 2, so the
            // proxy runs, while sFlag 0 gives 0, so the private method runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(NoStreamPlayerRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // rethrow$ throws the caught object itself, so callers see the original exception
            // type.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchanged, bypassing checked-exception rules.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is erased at runtime, so this throws the original throwable without casting or
        // wrapping it.
        throw (T) thrown;
    }
}
