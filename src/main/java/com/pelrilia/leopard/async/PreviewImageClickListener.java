/*
 * Forwards a click to PreviewImageLayout.onContentClick with the stored layout and the clicked
 * view. onClick passes control to DexAOPEntry. __onClick_stub, the stub-interface entry, reaches
 * __onClick_stub_private, which makes the call. A non-null static quickRedirect, shared by all
 * instances, gives PatchProxy the first chance to handle the constructor and each click path.
 */
package com.pelrilia.leopard.async;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.PreviewImageLayout;

public final class PreviewImageClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect quickRedirect;
    public PreviewImageLayout previewImageLayout;

    public PreviewImageClickListener(PreviewImageLayout previewImageLayout) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // A hot patch may take over the constructor.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{previewImageLayout});
            if (code != null) {
                code.afterSuper(this);
                // On this path previewImageLayout is not assigned and stays null.
                return;
            }
        }
        this.previewImageLayout = previewImageLayout;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        PreviewImageLayout.onContentClick(previewImageLayout, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            // If the patch reports isSupported, the click is consumed here and DexAOPEntry is
            // never reached.
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PreviewImageClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            // Any throwable from the patch or from DexAOPEntry is rethrown as it is, not wrapped.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchanged, bypassing checked-exception rules.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
