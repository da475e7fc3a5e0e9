/*
 * Forwards a click on a footer row to FooterItemViewDelegate.onFooterHolderClick, with the view
 * holder and list item stored by the constructor and the clicked view. onClick gives the click to
 * DexAOPEntry rather than calling the body. __onClick_stub, the stub-interface method, leads to
 * the private body. Each step first asks the static patch hook, and a supported answer returns at
 * once.
 */
package com.pelrilia.leopard.callbacks4;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.FooterListItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.FooterItemViewDelegate;

public final class FooterViewHolderClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    // Hot-patch redirect hook, set by the instant-run framework.
    public static ChangeQuickRedirect changeQuickRedirect;

    public FooterItemViewDelegate.ViewHolder holder;

    public FooterListItem item;

    public FooterViewHolderClickListener(FooterItemViewDelegate.ViewHolder viewHolder, FooterListItem footerListItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Constructor code, when returned, runs afterSuper in place of the assignments, and
            // holder and item remain null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder, footerListItem});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.holder = viewHolder;
        this.item = footerListItem;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // This second check lets a patch take over only the onFooterHolderClick call, leaving the
        // entry methods as they are.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        FooterItemViewDelegate.onFooterHolderClick(this.holder, this.item, view);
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
        // Any throwable from inside, checked ones included, reaches the caller unchanged through
        // rethrow$, because onClick itself cannot declare checked exceptions.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FooterViewHolderClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
