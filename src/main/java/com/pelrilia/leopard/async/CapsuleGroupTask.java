/*
 * Wraps a CapsuleGroupView and a tag list as a Runnable whose work is
 * CapsuleGroupView.runCapsuleGroupTask(capsuleView, tags). run is the Runnable entry point. It
 * checks the patch redirect, then either hands itself to DexAOPEntry, depending on a bit in
 * DexAOPCenter.sFlag, or calls __run_stub_private directly. __run_stub comes from
 * Runnable_run__stub and reaches the same private method after its own redirect check, so both
 * direct paths end in one body.
 */
package com.pelrilia.leopard.async;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.CapsuleGroupView;

import java.util.List;

public final class CapsuleGroupTask implements Runnable_run__stub, Runnable {
    // Patch redirect; when set, PatchProxy may handle a call instead of this class.
    public static ChangeQuickRedirect changeQuickRedirect;
    public CapsuleGroupView capsuleView;
    /**
     * Raw List, stored by reference as passed to the constructor; its elements are interpreted
     * only by runCapsuleGroupTask.
     */
    public List tags;

    public CapsuleGroupTask(CapsuleGroupView capsuleView, List tags) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{capsuleView, tags});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.capsuleView = capsuleView;
        this.tags = tags;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Each of the three methods checks the redirect with its own key string, so a patch can
        // take over any one of them without the others.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        CapsuleGroupView.runCapsuleGroupTask(this.capsuleView, this.tags);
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
            // Tests the bit with value 2; when it is set, the proxy receives this class and this
            // instance, and the body is not called from here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CapsuleGroupTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns normally; the RuntimeException return type only lets callers write throw
        // rethrow(...) so the compiler sees the branch end.
        throw (T) thrown;
    }
}
