/*
 * Click listener bound to one ExpandableView that ends in PublishPopMenu.onExpandableViewClick
 * with that view and the clicked View. onClick passes the click to DexAOPEntry along with this
 * class and instance. The handler itself sits at the end of __onClick_stub and
 * __onClick_stub_private. A supported changeQuickRedirect result at any step stops the click
 * there, and any throwable from onClick is thrown on unchanged.
 */
package com.pelrilia.leopard.publish2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.ExpandableView;
import com.pelrilia.leopard.flashApp.fragment.record.publish.PublishPopMenu;

public final class PublishPopMenuClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the constructor and read only in __onClick_stub_private; it stays null if the
     * constructor returns early.
     */
    public ExpandableView expandableView;

    public PublishPopMenuClickListener(ExpandableView expandableView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode means afterSuper does setup and the field assignment is
            // skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{expandableView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.expandableView = expandableView;
    }

    /**
     * Innermost step, reached from __onClick_stub. onClick, __onClick_stub and this method each
     * check changeQuickRedirect with a different key: "3", "1" and "2".
     */
    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        PublishPopMenu.onExpandableViewClick(this.expandableView, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported result here skips the private step and its key "2" check.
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
            // The handler is never called directly from onClick. After the changeQuickRedirect check, every click is
            // routed through DexAOPEntry.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PublishPopMenuClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets checked exceptions leave onClick without being declared or
        // wrapped.
        throw (T) thrown;
    }
}
