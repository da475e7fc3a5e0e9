/*
 * Click listener that stores a footer text string and an action key string and, when its body
 * runs, passes both with the clicked view to FooterViewHelper.onFooterClick. Every method apart
 * from rethrow first gives an installed patch the chance to handle the call through the static
 * redirect. onClick forwards only to the AOP entry. The private body is reached only through the
 * public __onClick_stub.
 */
package com.pelrilia.leopard.footer;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.helper.FooterViewHelper;

public final class FooterClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch redirect; when set, calls are routed to the installed patch
    public static ChangeQuickRedirect changeQuickRedirect;
    public String footerText;
    public String actionKey;

    public FooterClickListener(String footerText, String actionKey) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both strings are passed to the patch in one Object array, in constructor order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{footerText, actionKey});
            if (code != null) {
                // A supplied constructor patch runs afterSuper, and the return skips the
                // assignments, so both strings stay null unless the patch sets them.
                code.afterSuper(this);
                return;
            }
        }
        this.footerText = footerText;
        this.actionKey = actionKey;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The strings go to onFooterClick unchecked, so a null or empty value reaches it as is.
        FooterViewHelper.onFooterClick(this.footerText, this.actionKey, view);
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
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // No direct fallback exists here, unlike the footer Runnables, which call their body
            // when the AOP flag bit is clear.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FooterClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the original throwable leaves unchanged; the declared RuntimeException
        // is never actually returned.
        throw (T) thrown;
    }
}
