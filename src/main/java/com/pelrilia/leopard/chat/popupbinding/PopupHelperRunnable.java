/*
 * Runnable that calls DynamicPopupHelper.dismissPopupStatic on the helper it captured. run checks
 * the patch redirect first. It then hands itself to DexAOPEntry's run proxy when sFlag has the bit
 * with value 2 set, or calls __run_stub_private directly. __run_stub leads to the same private
 * method. All three entry points test the static redirectTarget independently.
 */
package com.pelrilia.leopard.chat.popupbinding;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.popwindow.DynamicPopupHelper;

public final class PopupHelperRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Assigned once in the constructor, unless a patch constructor took over.
     */
    public DynamicPopupHelper helper;

    public PopupHelperRunnable(DynamicPopupHelper helper) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // A patch may take over construction entirely
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{helper});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.helper = helper;
    }

    private final void __run_stub_private() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "2", Void.TYPE).isSupported) {
            // This is the only line in the class that acts on the popup. The other methods only
            // decide whether execution gets here.
            DynamicPopupHelper.dismissPopupStatic(this.helper);
        }
    }

    @Override
    public final void __run_stub() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "3", Void.TYPE).isSupported) {
                // Route through the AOP hook when it is enabled
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(PopupHelperRunnable.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable throwable) {
            // The rethrow keeps the caught type, so callers see the same exception the body
            // raised.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
