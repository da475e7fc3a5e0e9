/*
 * Click listener that carries a card item, its pop menu and a boolean, and on a click passes all
 * three plus the clicked view to PublishPopMenu.onCardItemClick. onClick hands off to DexAOPEntry,
 * giving it this class and instance. The chain of __onClick_stub and then __onClick_stub_private
 * leads to the handler. Each step checks the static changeQuickRedirect under its own key, "3",
 * "1" and "2", and a supported result stops the chain there.
 */
package com.pelrilia.leopard.publish2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.record.publish.PublishPopMenu;
import com.pelrilia.leopard.flashApp.fragment.record.publish.model.PublishAppCardItem;

public final class PublishAppCardMenuClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PublishAppCardItem cardItem;
    public PublishPopMenu popMenu;
    /**
     * Passed through unchanged as the third argument of onCardItemClick; its meaning is decided
     * there.
     */
    public boolean flag;

    public PublishAppCardMenuClickListener(PublishAppCardItem publishAppCardItem, PublishPopMenu publishPopMenu, boolean flag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The boolean is boxed with Boolean.valueOf because the proxy takes its arguments as
            // an Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{publishAppCardItem, publishPopMenu, Boolean.valueOf(flag)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Fields are set only when no ConstructorCode was returned; after an afterSuper return
        // they keep null, null and false.
        this.cardItem = publishAppCardItem;
        this.popMenu = publishPopMenu;
        this.flag = flag;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // View.class and void.class describe the single parameter and the return type for the
        // proxy lookup.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        PublishPopMenu.onCardItemClick(this.cardItem, this.popMenu, this.flag, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // No direct call to the handler exists here. Every click past the changeQuickRedirect check goes through
            // DexAOPEntry.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PublishAppCardMenuClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Checked exceptions from the proxy leave onClick unwrapped even though onClick
            // declares none.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
