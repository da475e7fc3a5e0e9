/*
 * Wraps one deferred call to scrollCursorIntoView so it can be posted as a Runnable. run() is the
 * outer entry: it either hands the task to DexAOPEntry's Runnable proxy or calls
 * __run_stub_private itself. __run_stub, the method the stub interface requires, reaches
 * __run_stub_private without looking at DexAOPCenter.sFlag.
 */
package com.pelrilia.leopard.callbacks9;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.lens.LensEditorComponent;

/**
 * Runnable that calls LensEditorComponent.scrollCursorIntoView on
 * editorComponent; each method first lets the hot-patch redirect replace it.
 */
public final class InputPanelInitTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect, set by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;
    public LensEditorComponent editorComponent;

    public InputPanelInitTask(LensEditorComponent editorComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{editorComponent});
            // A non-null ConstructorCode means the patch handles construction: afterSuper gets the
            // new object and the field assignment below is skipped.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.editorComponent = editorComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        LensEditorComponent.scrollCursorIntoView(editorComponent);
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
     * Bit value 2 of DexAOPCenter.sFlag picks the path: sFlag = 6 (binary 110) gives 6 & 2 = 2, so
     * the AOP proxy runs the task; sFlag = 5 (binary 101) gives 0, so the scroll runs directly.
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
                DexAOPEntry.java_lang_Runnable_run_proxy(InputPanelInitTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked, erased cast to T lets any Throwable, checked or not, leave run() unchanged
     * without a throws clause. The method never returns normally; its RuntimeException return type
     * only allows the throw rethrow(...) form.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
