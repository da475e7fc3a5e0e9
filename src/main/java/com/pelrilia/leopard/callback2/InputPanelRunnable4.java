/*
 * Runnable that calls InputPanelComponent.handleResume on the InputPanelComponent captured at
 * construction. run checks PatchProxy, then either hands itself to DexAOPEntry when bit 2 of
 * DexAOPCenter.sFlag is set or runs the private body directly; __run_stub also reaches that body.
 * Every step can be cut short by a redirect, and any Throwable is rethrown unwrapped.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class InputPanelRunnable4 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputPanelComponent inputPanel;

    public InputPanelRunnable4(InputPanelComponent inputPanel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode runs afterSuper(this) and skips the assignment of
            // inputPanel.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{inputPanel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.inputPanel = inputPanel;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Id "2" marks the private body, apart from "1" for __run_stub and "3" for run.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        InputPanelComponent.handleResume(this.inputPanel);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // Stub entry point that reaches the same body as run's direct path.
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Goes through the DexAOP proxy only when runnable interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(InputPanelRunnable4.class, this);
                return;
            }
            // With the flag bit clear, handleResume runs on whatever thread called run, with no
            // AOP step.
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Checked and unchecked throwables leave run unwrapped, although run declares none.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast to T, inferred as RuntimeException, lets a checked Throwable pass
     * through; the return type only lets the caller write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
