/*
 * Runs PreviewImageLayout.runPreviewImageTask for a stored layout as a Runnable. Calls enter
 * through run, which checks the patch redirect and then either hands off to DexAOPEntry, when the
 * 2 bit of DexAOPCenter.sFlag is set, or calls __run_stub_private itself. __run_stub, from the
 * stub interface, reaches the same private method after its own redirect check. Throwables
 * escaping run are rethrown unchanged.
 */
package com.pelrilia.leopard.async;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.PreviewImageLayout;

public final class PreviewImageTask implements Runnable_run__stub, Runnable {
    // Patch redirect; when set, PatchProxy may handle a call instead of this class.
    public static ChangeQuickRedirect changeQuickRedirect;
    public PreviewImageLayout previewLayout;

    public PreviewImageTask(PreviewImageLayout previewLayout) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{previewLayout});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.previewLayout = previewLayout;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The private body has its own redirect check, so a patch on it applies whether it was
        // reached from run or from __run_stub.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        PreviewImageLayout.runPreviewImageTask(this.previewLayout);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When the 2 bit is set, control goes to DexAOPEntry with this class and instance, and
            // run returns without calling the body itself.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PreviewImageTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception be thrown from a method with no throws
        // clause; the method never returns.
        throw (T) thrown;
    }
}
