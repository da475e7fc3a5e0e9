/*
 * Forwards a view click to ThemeSelectorPopup.handleLightClick, passing the popup given to the
 * constructor and the clicked view. onClick hands the click to DexAOPEntry's click proxy, while
 * __onClick_stub calls the private helper that makes the call. Before doing anything, the
 * constructor and the three click methods ask changeQuickRedirect, when set, under index strings
 * "0" to "3", and return early when the patch reports it handled the call.
 */
package com.pelrilia.leopard.chat.popupbinding;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.popwindow.ThemeSelectorPopup;

public final class ThemeSelectorClickListener2 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch hook; when set, a patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ThemeSelectorPopup popup;

    public ThemeSelectorClickListener2(ThemeSelectorPopup popup) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{popup});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Reached only when no patch supplied constructor code; otherwise popup stays null unless
        // the patch sets it.
        this.popup = popup;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        ThemeSelectorPopup.handleLightClick(popup, v);
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public final void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // A supported result means the patch replaced the whole click, so neither the proxy
            // nor handleLightClick runs.
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ThemeSelectorClickListener2.class, this, v);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; callers
        // never see a return value.
        throw (T) thrown;
    }
}
