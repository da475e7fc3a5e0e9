/*
 * Connects a click on a view to
 * PublishPromptCardItemViewDelegate.ViewHolder.onPromptCardViewHolderClick with the delegate and
 * view holder captured at construction. The call goes from onClick to DexAOPEntry, and the direct
 * chain runs through __onClick_stub and __onClick_stub_private. Every step checks the static
 * changeQuickRedirect first and returns early when PatchProxy marks the call as supported, so for
 * any one id either the patch or the normal body runs, never both.
 */
package com.pelrilia.leopard.publishcard;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.record.publish.delegete.PublishPromptCardItemViewDelegate;

public final class PromptCardViewHolderClickListener implements View.OnClickListener,
        View$OnClickListener_onClick_androidviewView_stub {

    // Hot-patch hook: when set, a loaded patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;

    public PublishPromptCardItemViewDelegate delegate;

    public PublishPromptCardItemViewDelegate.ViewHolder viewHolder;

    public PromptCardViewHolderClickListener(PublishPromptCardItemViewDelegate publishPromptCardItemViewDelegate,
                                             PublishPromptCardItemViewDelegate.ViewHolder viewHolder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{publishPromptCardItemViewDelegate, viewHolder});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // These assignments run only when no patch supplied ConstructorCode; otherwise both fields
        // stay null unless afterSuper sets them.
        this.delegate = publishPromptCardItemViewDelegate;
        this.viewHolder = viewHolder;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Nothing here checks the two fields; the handler receives them exactly as stored,
        // followed by the clicked view.
        PublishPromptCardItemViewDelegate.ViewHolder.onPromptCardViewHolderClick(this.delegate, this.viewHolder, view);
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
            // onClick never calls __onClick_stub directly; it passes its class, itself and the
            // view to DexAOPEntry.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PromptCardViewHolderClickListener.class, this,
                                                                        view);
        } catch (Throwable undeclared$) {
            // rethrow$ declares RuntimeException only to satisfy the throw statement. A checked
            // Throwable thrown inside the try leaves onClick unwrapped.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
