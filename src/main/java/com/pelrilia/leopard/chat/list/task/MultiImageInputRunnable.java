/*
 * Defers MultiImageComponent.setInputText with an InputPanelControl and a string captured at
 * construction; the target is a static method, so no MultiImageComponent instance is kept. run()
 * goes through the DexAOP entry hook or directly to __run_stub_private, which makes the call, and
 * __run_stub is another way in. When the static changeQuickRedirect is non-null, PatchProxy can
 * handle the constructor or any of these methods and skip the original code.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelControl;
import com.pelrilia.leopard.chat.list.MultiImageComponent;

public final class MultiImageInputRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public InputPanelControl inputPanelControl;
    /**
     * The string is forwarded unchanged as the second argument to setInputText; empty and null
     * values are not filtered here.
     */
    public String text;

    public MultiImageInputRunnable(InputPanelControl inputPanelControl, String text) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The argument array follows the constructor's order. A non-null ConstructorCode
            // leaves both fields null after afterSuper.
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{inputPanelControl, text});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.inputPanelControl = inputPanelControl;
        this.text = text;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
        }
        // Both values are read from the public fields at run time, so reassigning them before
        // run() changes the text that is set and the panel it is set on.
        MultiImageComponent.setInputText(this.inputPanelControl, this.text);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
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
                if (PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                    return;
                }
            }
            // AOP flag 2 routes run() through the DexAOP entry hook
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // The hook receives this class literal and the instance, so it can tell this task
                // apart from the sibling wrappers.
                DexAOPEntry.java_lang_Runnable_run_proxy(MultiImageInputRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, is rethrown unwrapped.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
