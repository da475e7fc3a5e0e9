/*
 * View.OnClickListener that passes each click, together with the captured ThinkTextListItem and
 * ThinkItemViewDelegate, to ThinkItemViewDelegate.handleRetryClick. onClick does not call that
 * body itself: after its redirect check, it hands the class, this instance and the view to
 * DexAOPEntry. __onClick_stub and the private body each check the static patchRedirect before
 * reaching handleRetryClick.
 */
package com.pelrilia.leopard.callbacks4;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.ThinkTextListItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ThinkItemViewDelegate;

public final class ThinkTextClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect patchRedirect;
    public ThinkItemViewDelegate delegate;
    public ThinkTextListItem item;

    public ThinkTextClickListener(ThinkTextListItem thinkTextListItem, ThinkItemViewDelegate thinkItemViewDelegate) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{thinkTextListItem, thinkItemViewDelegate});
            if (code != null) {
                code.afterSuper(this);
                // item and delegate stay unassigned by this constructor when the proxy's
                // constructor code is applied.
                return;
            }
        }
        this.item = thinkTextListItem;
        this.delegate = thinkItemViewDelegate;
    }

    private void onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = patchRedirect;
        // The proxy gets the view plus its View parameter type and void return type. A supported
        // result ends the click without any call to handleRetryClick.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, Void.TYPE).isSupported) {
            return;
        }
        ThinkItemViewDelegate.handleRetryClick(this.item, this.delegate, view);
    }

    @Override
    public void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, Void.TYPE).isSupported) {
            return;
        }
        onClick_stub_private(view);
    }

    @Override
    public void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, Void.TYPE).isSupported) {
                return;
            }
            // There is no sFlag test here: any click the redirect does not handle goes to
            // DexAOPEntry.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ThinkTextClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Anything thrown comes back out of onClick unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
