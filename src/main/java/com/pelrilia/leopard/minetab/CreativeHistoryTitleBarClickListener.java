/*
 * Binds a title-bar tab position to a click handler: each instance holds a
 * CreativeHistoryTitleBarLayout and a tab index, and a click ends in
 * CreativeHistoryTitleBarLayout.handleTabClick(layout, position, view). onClick does not call the
 * layout itself; it hands this listener and the view to DexAOPEntry. __onClick_stub and its
 * private helper form the direct path to the layout. Every member first consults the static
 * redirectTarget, so a non-null patch can replace any step.
 */
package com.pelrilia.leopard.minetab;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.record.view.CreativeHistoryTitleBarLayout;

public final class CreativeHistoryTitleBarClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Shared by all instances; while it is null, every method runs its own body and no patch
     * lookup happens.
     */
    public static ChangeQuickRedirect redirectTarget;
    public CreativeHistoryTitleBarLayout layout;
    public int position;

    public CreativeHistoryTitleBarClickListener(CreativeHistoryTitleBarLayout layout, int position) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // A hot patch may take over construction.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layout, Integer.valueOf(position)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Reached only when no patch took over; a patched constructor returns above and leaves
        // both fields at null and 0 unless the patch sets them.
        this.layout = layout;
        this.position = position;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Static call that takes the layout explicitly; a null layout is passed on as is, since
        // nothing here checks it.
        CreativeHistoryTitleBarLayout.handleTabClick(layout, position, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CreativeHistoryTitleBarClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
