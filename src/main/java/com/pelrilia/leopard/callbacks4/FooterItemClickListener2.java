/*
 * Forwards a footer click to FooterItemViewDelegate.onFooterDataClick, passing the six values
 * captured at construction, in constructor order, followed by the clicked view. onClick hands the
 * click to DexAOPEntry instead of running the body. The stub-interface method __onClick_stub
 * reaches the private body through two patch checks. The constructor and each click method first
 * consult the static patch hook, and a supported answer skips that method's own work.
 */
package com.pelrilia.leopard.callbacks4;

import android.view.View;
import android.widget.ImageView;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCFooterData;
import com.pelrilia.leopard.chat.conversation.ui.FooterListItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.FooterItemViewDelegate;

public final class FooterItemClickListener2 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    // Hot-patch redirect hook, set by the instant-run framework.
    public static ChangeQuickRedirect changeQuickRedirect;

    public GRPCFooterData data;

    public FooterItemViewDelegate delegate;

    public FooterListItem item;

    public FooterItemViewDelegate.ViewHolder holder;

    public ImageView imageView;

    /**
     * This is a second FooterItemViewDelegate, kept apart from delegate. Both have the same type,
     * so swapping them at the call site would compile yet reach onFooterDataClick in the wrong
     * argument slots.
     */
    public FooterItemViewDelegate itemDelegate;

    public FooterItemClickListener2(GRPCFooterData data, FooterItemViewDelegate delegate, FooterListItem item, FooterItemViewDelegate.ViewHolder holder,
            ImageView imageView, FooterItemViewDelegate itemDelegate) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The array lists the six arguments in parameter order. The afterSuper path returns
            // before any field is set, so all six stay null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{data, delegate, item, holder, imageView, itemDelegate});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.data = data;
        this.delegate = delegate;
        this.item = item;
        this.holder = holder;
        this.imageView = imageView;
        this.itemDelegate = itemDelegate;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The checks here and in __onClick_stub are separate, so a patch may replace only the
        // final onFooterDataClick call.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        FooterItemViewDelegate.onFooterDataClick(this.data, this.delegate, this.item, this.holder, this.imageView, this.itemDelegate, view);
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
        // Because onClick cannot declare checked exceptions, the catch passes every throwable on
        // unchanged through rethrow$, and the leading throw only satisfies the compiler.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FooterItemClickListener2.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
