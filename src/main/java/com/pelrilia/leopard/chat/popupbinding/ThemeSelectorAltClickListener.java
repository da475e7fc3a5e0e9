/*
 * Turns a view click into ThemeSelectorPopup.handleDarkClick on the popup captured at
 * construction. onClick hands the click to DexAOPEntry's click proxy, and __onClick_stub calls the
 * private method that does the forwarding. The constructor and each click method first consult a
 * non-null changeQuickRedirect under its own index string, and a supported patch result ends the
 * call there.
 */
package com.pelrilia.leopard.chat.popupbinding;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.popwindow.ThemeSelectorPopup;

public final class ThemeSelectorAltClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch hook; when set, a patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ThemeSelectorPopup popup;

    public ThemeSelectorAltClickListener(ThemeSelectorPopup popup) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode means the patch builds the object: afterSuper runs and
            // popup is left unassigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{popup});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.popup = popup;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        ThemeSelectorPopup.handleDarkClick(popup, v);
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
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // No DexAOPCenter flag is checked here, so every unpatched click goes through this
            // proxy.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ThemeSelectorAltClickListener.class, this, v);
        } catch (Throwable undeclared$) {
            // rethrow$ never returns; its RuntimeException return type only lets this line be
            // written as a throw, so any throwable leaves unwrapped.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
