/*
 * Runnable that runs EditorOverlayComponent.runCollapseSheetTask for the overlay captured at
 * construction. run either hands this object to the DexAOP runnable entry or calls
 * __run_stub_private directly, depending on a global flag. __run_stub, from the stub interface,
 * also leads to __run_stub_private. Every step offers the call to the hot-patch redirect first and
 * does nothing more if it is handled.
 */
package com.pelrilia.leopard.editor.click;

import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.mycreation.component.EditorOverlayComponent;

public final class EditorOverlayRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EditorOverlayComponent overlay;

    public EditorOverlayRunnable(com.pelrilia.leopard.flashApp.mycreation.component.EditorOverlayComponent overlay) {
        if (changeQuickRedirect != null) {
            // A non-null ConstructorCode means the patch owns construction: afterSuper runs and
            // overlay is not assigned here.
            com.alipay.instantrun.ConstructorCode constructorCode = com.alipay.instantrun.PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{overlay});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.overlay = overlay;
    }

    private final void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            // Only the overlay is passed; the task takes no other input.
            com.pelrilia.leopard.flashApp.mycreation.component.EditorOverlayComponent.runCollapseSheetTask(overlay);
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
                // Bit value 2 of DexAOPCenter.sFlag picks the route. For sFlag 3, 3 & 2 = 2, so
                // the DexAOP entry is used. For sFlag 1, 1 & 2 = 0, so the collapse task runs
                // directly.
                if ((com.alipay.dexaop.DexAOPCenter.sFlag & 2) != 0) {
                    com.alipay.dexaop.DexAOPEntry.java_lang_Runnable_run_proxy(EditorOverlayRunnable.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable th) {
            // Reached for anything thrown by the patch, the entry or the task. The original
            // throwable propagates unchanged, even a checked one.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
