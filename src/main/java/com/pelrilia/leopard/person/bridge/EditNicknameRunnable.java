/*
 * All three entry points first consult the static quickRedirect, and a supported PatchProxy result
 * makes them return early. run uses redirect id "3", then tests bit 2 of DexAOPCenter.sFlag. If
 * the bit is set, run hands itself to DexAOPEntry's Runnable proxy and returns; otherwise it calls
 * the private body directly. For example, sFlag 6 gives 6 & 2 = 2, so the proxy path is taken,
 * while sFlag 5 gives 5 & 2 = 0, so the body runs. __run_stub uses id "1" and then calls the body.
 */
package com.pelrilia.leopard.person.bridge;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.person.component.EditNicknameComponent;

/**
 * Runnable that passes the captured component to
 * EditNicknameComponent.scheduleLimitReset.
 */
public final class EditNicknameRunnable implements Runnable_run__stub, Runnable {
    /**
     * Shared by all instances. A null value means run goes straight to the sFlag test.
     */
    public static ChangeQuickRedirect quickRedirect;
    public EditNicknameComponent component;

    /**
     * If afterSuper is reached, the constructor returns before assigning component.
     */
    public EditNicknameRunnable(EditNicknameComponent component) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode =
                    PatchProxy.proxy(changeQuickRedirect, "0", new Object[] {component});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    /**
     * The body's redirect id is "2". The ids must stay distinct from "0", "1" and "3" used
     * elsewhere in the class.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            if ((PatchProxy.proxy(this, changeQuickRedirect, "2", void.class)
                    .isSupported)) {
                return;
            }
        }
        // The component is passed explicitly to the static method, and null is passed through
        // unchanged.
        EditNicknameComponent.scheduleLimitReset(component);
    }

    @Override // Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            if ((PatchProxy.proxy(this, changeQuickRedirect, "1", void.class)
                    .isSupported)) {
                return;
            }
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null) {
                if ((PatchProxy.proxy(this, changeQuickRedirect, "3", void.class)
                        .isSupported)) {
                    return;
                }
            }
            // Only bit 2 of sFlag is tested here; other bits do not affect which path run takes.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(EditNicknameRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Caught throwables, checked ones included, are rethrown unchanged rather than
            // wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * The erased cast to T never fails, so the original throwable escapes. The return type exists
     * so this can be used in a throw statement.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
