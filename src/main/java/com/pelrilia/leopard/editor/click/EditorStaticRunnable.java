/*
 * Stateless Runnable that calls the static EditorOverlayComponent.runStartExpandHook with no
 * arguments. run either routes through the DexAOP runnable entry or calls __run_stub_private
 * directly, depending on a flag bit. __run_stub also leads to __run_stub_private. Because
 * instances hold no state, any two are interchangeable.
 */
package com.pelrilia.leopard.editor.click;

import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class EditorStaticRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EditorStaticRunnable() {
        if (changeQuickRedirect != null) {
            // Only index "0" is sent, since the constructor takes nothing and sets nothing.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    private final void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            // No instance data is passed; the hook runs the same way for every instance.
            com.pelrilia.leopard.flashApp.mycreation.component.EditorOverlayComponent.runStartExpandHook();
        }
    }

    @Override
    public final void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                // Bit value 2 of DexAOPCenter.sFlag chooses the path. For sFlag 6, 6 & 2 = 2, so
                // the DexAOP entry runs. For sFlag 4, 4 & 2 = 0, so the hook runs directly.
                if ((com.alipay.dexaop.DexAOPCenter.sFlag & 2) != 0) {
                    com.alipay.dexaop.DexAOPEntry.java_lang_Runnable_run_proxy(EditorStaticRunnable.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable th) {
            // Rethrows whatever escaped, unchanged in type.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
