/*
 * Click listener that calls UnsafePopview.handlePopupClick with the popup and a message string,
 * both fixed at construction, and the clicked view. onClick passes the click to DexAOPEntry's
 * click proxy with no flag check, and __onClick_stub calls the private method that makes the call.
 * The constructor and each of these methods first try a non-null changeQuickRedirect under a
 * distinct index string and stop if the patch supports the call.
 */
package com.pelrilia.leopard.chat.popupbinding;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.popwindow.UnsafePopview;

public final class UnsafePopviewMessageClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch hook; when set, a patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    public UnsafePopview popup;
    /**
     * Handed to handlePopupClick unchanged; this class does no null or empty check on it.
     */
    public String message;

    public UnsafePopviewMessageClickListener(UnsafePopview unsafePopview, String message) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both arguments go to the patch in declaration order; a returned ConstructorCode
            // skips the two field assignments below.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{unsafePopview, message});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        popup = unsafePopview;
        this.message = message;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Argument order is popup, then message, then the clicked view.
        UnsafePopview.handlePopupClick(popup, message, v);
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
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(UnsafePopviewMessageClickListener.class, this, v);
        } catch (Throwable undeclared$) {
            // rethrow$ rethrows the original throwable without wrapping; its return value is never
            // produced.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
