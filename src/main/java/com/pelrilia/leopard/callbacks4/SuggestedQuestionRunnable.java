/*
 * Runnable that starts an alpha show animation for a suggested-question view. When run, it passes
 * the captured view and item to SuggestedQuestionItemViewDelegate.Companion.animateAlphaShow. run
 * checks changeQuickRedirect first, then either hands itself to the DexAOPEntry run proxy when bit
 * 2 of DexAOPCenter.sFlag is set or calls the private body directly. __run_stub is the
 * stub-interface entry to the same body.
 */
package com.pelrilia.leopard.callbacks4;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.SuggestedQuestionItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.SuggestedQuestionItemViewDelegate;

public final class SuggestedQuestionRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View view;
    public SuggestedQuestionItem item;

    public SuggestedQuestionRunnable(View view, SuggestedQuestionItem item) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // View and item are boxed in parameter order. If a ConstructorCode is returned,
            // afterSuper runs and neither field is assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, item});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
        this.item = item;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The call goes through the delegate's Companion object rather than a delegate instance,
        // so this runnable holds no delegate. It uses the view and item stored at construction.
        SuggestedQuestionItemViewDelegate.Companion.animateAlphaShow(view, item);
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
            // Route through the AOP proxy when run interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SuggestedQuestionRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased generic cast lets the caught throwable, checked or not, propagate without
        // wrapping.
        throw (T) thrown;
    }
}
