/*
 * Connects a click on a view to PublishPromptCardItemViewDelegate.ViewHolder.onPromptCardClick,
 * passing the delegate and view holder captured at construction with the clicked view. onClick
 * forwards the call to DexAOPEntry, while __onClick_stub and __onClick_stub_private form the
 * direct chain to the handler. Each method checks the shared static changeQuickRedirect first and
 * returns early when PatchProxy says the patch handled the call.
 */
package com.pelrilia.leopard.publishcard;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.record.publish.delegete.PublishPromptCardItemViewDelegate;

public final class PromptCardClickListener implements View.OnClickListener,
        View$OnClickListener_onClick_androidviewView_stub {

    // Hot-patch hook: when set, a loaded patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;

    public PublishPromptCardItemViewDelegate delegate;

    public PublishPromptCardItemViewDelegate.ViewHolder viewHolder;

    public PromptCardClickListener(PublishPromptCardItemViewDelegate publishPromptCardItemViewDelegate,
                                   PublishPromptCardItemViewDelegate.ViewHolder viewHolder) {
        // The constructor redirect uses id "0", and the three click methods use "1", "2" and "3".
        // This lets the patch tell apart which member it is taking over.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{publishPromptCardItemViewDelegate, viewHolder});
            if (code != null) {
                // A non-null ConstructorCode replaces the assignments below, so delegate and
                // viewHolder stay null unless the patch fills them in.
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = publishPromptCardItemViewDelegate;
        this.viewHolder = viewHolder;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The handler gets the delegate first and the holder second, matching the constructor's
        // order, with the view added last.
        PublishPromptCardItemViewDelegate.ViewHolder.onPromptCardClick(this.delegate, this.viewHolder, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // The click is not routed through __onClick_stub here; the class, this instance and
            // the view go to DexAOPEntry.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PromptCardClickListener.class, this,
                                                                        view);
        } catch (Throwable undeclared$) {
            // rethrow$ returns nothing and exists so the catch can end in a throw; checked
            // exceptions pass through unchanged instead of being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
