/*
 * Click listener that calls ThemeSelectorPopup.handleFollowSystemClick with the popup captured at
 * construction and the clicked view. onClick ("3") gives a hot patch the first chance and then
 * defers to the dexaop dispatcher. __onClick_stub ("1") and __onClick_stub_private ("2") make the
 * same check before the popup call.
 */
package com.pelrilia.leopard.chat.popupbinding;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.popwindow.ThemeSelectorPopup;

public final class ThemeSelectorClickListener implements View.OnClickListener,
        View$OnClickListener_onClick_androidviewView_stub {
    // Non-null while a hot patch redirects the methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;
    public ThemeSelectorPopup popup;

    public ThemeSelectorClickListener(final ThemeSelectorPopup popup) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With patched constructor code the method returns before assigning, leaving popup
            // null unless the patch sets it.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{popup});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.popup = popup;
    }

    private void __onClick_stub_private(View clickedView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(clickedView, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The popup is passed as an argument to the static method, not used as a receiver.
        ThemeSelectorPopup.handleFollowSystemClick(popup, clickedView);
    }

    @Override
    public void __onClick_stub(View clickedView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(clickedView, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(clickedView);
    }

    @Override
    public void onClick(View clickedView) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(clickedView, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Delegates to the dexaop dispatcher with this class and instance rather than calling
            // __onClick_stub itself.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(
                    ThemeSelectorClickListener.class, this, clickedView);
        } catch (Throwable undeclared) {
            // Rethrows the original throwable so the caller sees its real type, without a throws
            // clause on onClick.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring its checked type
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T becomes RuntimeException at the call site, so the cast is unchecked and the object
        // propagates unchanged.
        throw (T) thrown;
    }

}
