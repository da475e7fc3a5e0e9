/*
 * Runnable whose body calls InputPanelComponent.stopAsrMicLoadingMarsView2 on the panel captured
 * at construction. The constructor and all three run paths consult the hot-patch redirect first.
 * run() then either passes this instance to the DexAOP run proxy or calls the private body itself,
 * depending on bit 2 of DexAOPCenter.sFlag.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class ComponentRunnable implements Runnable_run__stub, Runnable {
    // Set by the hot-patch runtime; when present, calls may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Target panel for stopAsrMicLoadingMarsView2; it remains unassigned if patch constructor code
     * handles construction.
     */
    public InputPanelComponent panel;

    /**
     * A non-null ConstructorCode means afterSuper is run and the field assignment is skipped.
     */
    public ComponentRunnable(InputPanelComponent panel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{panel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.panel = panel;
    }

    /**
     * Common body for __run_stub and for run's non-proxy branch.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "2", void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        InputPanelComponent.stopAsrMicLoadingMarsView2(this.panel);
    }

    /**
     * Stub entry with its own patch check ahead of the shared body.
     */
    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "3", void.class);
                if (proxy.isSupported) {
                    return;
                }
            }
            // For sFlag = 7, 7 & 2 = 2 and the proxy is used; for sFlag = 5, 5 & 2 = 0 and the
            // body runs in place.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ComponentRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it, as the AOP proxy may throw checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the thrown object keeps its own type when it propagates.
        throw (T) thrown;
    }
}
