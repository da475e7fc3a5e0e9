/*
 * The runnable's body is one call with the holder and delegate stored by the constructor, and the
 * several entry methods differ only in the route they take to that body. run may hand itself to
 * DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, or otherwise run the body directly.
 * __run_stub gives the stub interface a path to the same body. Every step first consults the
 * static patch hook, and a supported result ends that step.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlItemViewDelegate;
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlItemViewDelegateOnBindViewHolder5;

/**
 * Runnable that hands the captured holder and delegate to
 * HtmlItemViewDelegateOnBindViewHolder5.updateHolder.
 */
public final class HtmlBindRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Hot-patch redirect hook, set by the instant-run framework.
    public static ChangeQuickRedirect changeQuickRedirect;

    public HtmlItemViewDelegate.ViewHolder holder;

    public HtmlItemViewDelegate delegate;

    public HtmlBindRunnable(HtmlItemViewDelegate.ViewHolder holder, HtmlItemViewDelegate delegate) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If constructor code is returned, afterSuper runs and returns before holder and
            // delegate are assigned, so both stay null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{holder, delegate});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.holder = holder;
        this.delegate = delegate;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A patch check at the body itself allows replacing only the updateHolder call.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HtmlItemViewDelegateOnBindViewHolder5.updateHolder(this.holder, this.delegate);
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
            // For example, sFlag 2 gives 2 & 2 = 2 and the proxy takes over, while sFlag 1 gives 1
            // & 2 = 0 and the body runs here. Other bits do not change the choice.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HtmlBindRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // The catch passes any throwable on unchanged through rethrow$, since run cannot
            // declare checked exceptions.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
