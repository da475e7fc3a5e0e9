/*
 * Runnable that, when run, calls HtmlItemViewDelegate.playLottie2 with the view holder captured at
 * construction. The constructor and each run method check the static patchRedirect first and
 * return when PatchProxy marks the call as supported. run then routes through DexAOPEntry or calls
 * the private body directly, depending on sFlag, and rethrows any throwable unchanged.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlItemViewDelegate;

public final class HtmlViewHolderRunnable2 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public HtmlItemViewDelegate.ViewHolder viewHolder;

    public HtmlViewHolderRunnable2(HtmlItemViewDelegate.ViewHolder viewHolder) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder});
            if (code != null) {
                code.afterSuper(this);
                // Returning after the proxy's constructor code leaves viewHolder unassigned by
                // this constructor.
                return;
            }
        }
        this.viewHolder = viewHolder;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        // Key "2" lets the redirect replace the playLottie2 call while leaving run's routing in
        // place.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return;
        }
        HtmlItemViewDelegate.playLottie2(this.viewHolder);
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
                return;
            }
            // Worked case: sFlag 6 gives 6 & 2 = 2, so DexAOPEntry receives this class and
            // instance; sFlag 4 gives 4 & 2 = 0, so playLottie2 is reached here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HtmlViewHolderRunnable2.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            // The throwable is rethrown as the same object, so the caller of run sees its original
            // type.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
