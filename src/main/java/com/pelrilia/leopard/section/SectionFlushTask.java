/*
 * Wraps one call to SectionHelper.showNetworkTimeoutToast in a Runnable so it can be posted or
 * scheduled and run later. The run method is the entry point. It first lets a non-null static
 * changeQuickRedirect take over under key "3". It then either hands the task to DexAOPEntry when
 * bit 2 of DexAOPCenter.sFlag is set, or calls __run_stub_private directly. Each method checks the
 * same static redirect under its own key, so any single step can be taken over without touching
 * the others.
 */
package com.pelrilia.leopard.section;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper;

public final class SectionFlushTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Shared by every instance and null by default; while it is null, no method makes a proxy call
     * and each one runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public SectionFlushTask() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the proxy returns a ConstructorCode, afterSuper finishes construction and the
            // constructor ends at once; this class has no fields, so nothing is skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Holds the task's only real work; a supported result for key "2" suppresses the toast
     * completely.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        SectionHelper.showNetworkTimeoutToast();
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
            // route through the AOP proxy when run hooks are enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // With sFlag 3, 3 & 2 = 2, so control reaches this branch and run returns without
                // calling __run_stub_private itself. With sFlag 1, 1 & 2 = 0 and the direct call
                // runs instead.
                DexAOPEntry.java_lang_Runnable_run_proxy(SectionFlushTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any Throwable, checked or not, leaves run as the same object with no wrapping;
            // rethrow$ only gives the compiler a throw statement to see.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Erasure turns the cast to T into a no-op, so a checked exception escapes a method that
     * declares none. The RuntimeException return type is never produced; it lets callers write
     * throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
