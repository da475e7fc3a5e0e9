/*
 * Runnable that calls HtmlItemViewDelegate.stopLottie on the ViewHolder captured when it was
 * built. run first asks PatchProxy. If the run is not handled there, it either forwards itself to
 * DexAOPEntry, when bit value 2 of DexAOPCenter.sFlag is set, or runs the private body directly.
 * __run_stub from the stub interface reaches that same body with a separate patch check.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlItemViewDelegate;

public final class HtmlViewHolderRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HtmlItemViewDelegate.ViewHolder viewHolder;

    public HtmlViewHolderRunnable(HtmlItemViewDelegate.ViewHolder viewHolder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder});
            // With constructor code present, afterSuper runs and viewHolder is never assigned.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.viewHolder = viewHolder;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported proxy result ends the method before stopLottie is called.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HtmlItemViewDelegate.stopLottie(this.viewHolder);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // The flag is read at run time, not at construction, so the chosen path can differ
            // between runs of the same instance.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HtmlViewHolderRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // Any throwable from the proxies or stopLottie passes through the generic rethrow
            // unchanged rather than being wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
