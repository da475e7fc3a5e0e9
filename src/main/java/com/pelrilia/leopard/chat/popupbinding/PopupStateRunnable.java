/*
 * Runnable that calls DynamicPopupHelper.showPopupStatic with a boolean flag and a helper captured
 * when it was built. run defers to any patch first. It then passes itself to DexAOPEntry's run
 * proxy when sFlag has the bit with value 2 set, or calls __run_stub_private. __run_stub is a
 * second way into that same private method. Each level has its own patch check.
 */
package com.pelrilia.leopard.chat.popupbinding;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.popwindow.DynamicPopupHelper;

public final class PopupStateRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Primitive flag. The patch constructor path boxes it with Boolean.valueOf so it fits the
     * Object array.
     */
    public boolean enabled;
    public DynamicPopupHelper helper;

    public PopupStateRunnable(boolean enabled, DynamicPopupHelper helper) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // A patch may take over construction entirely
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(enabled), helper});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.enabled = enabled;
        this.helper = helper;
    }

    private final void __run_stub_private() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "2", Void.TYPE).isSupported) {
            // The flag is passed first, then the helper, matching the constructor's argument
            // order.
            DynamicPopupHelper.showPopupStatic(this.enabled, this.helper);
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
                    DexAOPEntry.java_lang_Runnable_run_proxy(PopupStateRunnable.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable throwable) {
            // Checked exceptions from the body leave run unchanged and unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
