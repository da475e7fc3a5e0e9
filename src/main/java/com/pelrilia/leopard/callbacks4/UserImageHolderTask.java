/*
 * Defers UserImageItemViewDelegate.refreshWrapFlowLayout for one captured holder until the task
 * runs. The constructor, __run_stub, run and the private body each check the changeQuickRedirect
 * patch hook under their own ids. run can pass the task to the DexAOP Runnable proxy instead of
 * calling the body.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.delegate.UserImageItemViewDelegate;

public final class UserImageHolderTask implements Runnable_run__stub, Runnable {
    /**
     * Static, so installing a hook affects every pending and future task of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserImageItemViewDelegate.ViewHolder viewHolder;

    public UserImageHolderTask(UserImageItemViewDelegate.ViewHolder holder) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // Patch id "0" receives the holder. If a ConstructorCode returns, the holder is not
            // stored and stays null unless afterSuper sets it.
            ConstructorCode constructorCodePatchProxy = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{holder});
            if (constructorCodePatchProxy != null) {
                constructorCodePatchProxy.afterSuper(this);
                return;
            }
        }
        this.viewHolder = holder;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (changeQuickRedirect3 != null && PatchProxy.proxy(this, changeQuickRedirect3, "2", void.class).isSupported) {
            return;
        }
        // The static refresh gets the holder as captured, so a holder rebound after posting is
        // still the one refreshed.
        UserImageItemViewDelegate.refreshWrapFlowLayout(viewHolder);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A supported "1" patch makes __run_stub skip the refresh altogether.
        if (changeQuickRedirect2 != null && PatchProxy.proxy(this, changeQuickRedirect2, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "3", void.class).isSupported) {
                // Hand the call to the AOP proxy when Runnable hooks are switched on
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    // Used when sFlag & 2 is nonzero, for example 7 & 2 = 2. With sFlag 4, 4 & 2 =
                    // 0 and the refresh runs directly.
                    DexAOPEntry.java_lang_Runnable_run_proxy(UserImageHolderTask.class, this);
                    return;
                }
                __run_stub_private();
            }
        } catch (Throwable th) {
            throw th;
        }
    }
}
