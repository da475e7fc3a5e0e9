/*
 * Defers setInputHintOnUi(editorComponent, hint) into a Runnable, capturing both arguments at
 * construction. run() either passes the task to DexAOPEntry's Runnable proxy or calls
 * __run_stub_private itself; __run_stub, the method the stub interface requires, skips the flag
 * check and goes straight to __run_stub_private. The constructor and each run path consult
 * changeQuickRedirect first, each under its own key.
 */
package com.pelrilia.leopard.callbacks9;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.lens.LensEditorComponent;

public final class LensEditorTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect, set by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both fields are public and read only when the task runs, so a value changed after
     * construction is the one setInputHintOnUi receives.
     */
    public LensEditorComponent editorComponent;
    public String hint;

    public LensEditorTask(LensEditorComponent editorComponent, String hint) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{editorComponent, hint});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.editorComponent = editorComponent;
        this.hint = hint;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        LensEditorComponent.setInputHintOnUi(editorComponent, hint);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    /**
     * sFlag = 3 (binary 11) has bit value 2 set, so the AOP proxy takes over; sFlag = 1 does not,
     * and the hint is set directly.
     */
    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when Runnable interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LensEditorTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws its argument unchanged; the unchecked cast to T compiles without a throws clause at
     * the call site, and the return type exists only for the throw rethrow(...) form.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
