/*
 * Runs PromptEditorComponent.initKeyboardHeight with the component and view captured at
 * construction. run consults the static changeQuickRedirect hook under key "3". If bit 2 of
 * DexAOPCenter.sFlag is set, it hands itself to DexAOPEntry; otherwise it calls __run_stub_private
 * directly. That private body is also reachable through __run_stub, which uses key "1".
 */
package com.pelrilia.leopard.creative.ui.task;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.component.PromptEditorComponent;

public final class ComponentViewTaskRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PromptEditorComponent component;
    public View view;

    public ComponentViewTaskRunnable(PromptEditorComponent component, View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Returning a ConstructorCode makes afterSuper run instead, leaving component and view
            // unassigned by this constructor.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, view});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
        this.view = view;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        PromptEditorComponent.initKeyboardHeight(component, view);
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
            // An sFlag of 2 or 3 delegates to DexAOPEntry, while 1 or 4 falls through to the
            // direct call.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ComponentViewTaskRunnable.class, this);
                return;
            }
            // The direct path skips __run_stub and its hook check.
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Because T is erased, this throws the caught throwable as it is, even a checked one.
        throw (T) thrown;
    }
}
