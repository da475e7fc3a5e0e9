/*
 * Forwards a view click to AigcSettingsDialog.onVoiceCardClicked, passing along the no-argument
 * callback captured at construction. A click enters at onClick, which hands the class, this
 * listener and the view to DexAOPEntry instead of calling the dialog directly. The stub method
 * then runs __onClick_stub_private, which makes the dialog call. The constructor and each method
 * first read the shared static changeQuickRedirect. When it is set and PatchProxy reports the call
 * as supported, they return early and skip their own body.
 */
package com.pelrilia.leopard.aigcsettings;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.aigc.dialog.AigcSettingsDialog;

import kotlin.jvm.functions.Function0;

public final class DialogCallbackClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function0 callback;

    public DialogCallbackClickListener(Function0 callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If a redirect is installed and yields a ConstructorCode, afterSuper runs on this
            // instance and returns early, so the callback field is not assigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.callback = callback;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Each method gives PatchProxy its own id string: "0" for the constructor, "1" for the
        // stub, "2" here and "3" for onClick.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        AigcSettingsDialog.onVoiceCardClicked(callback, view);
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
            // The click does not call __onClick_stub directly; it goes to DexAOPEntry together
            // with this listener's class and instance.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(DialogCallbackClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Anything thrown by the redirect or by DexAOPEntry, checked or unchecked, leaves as
            // the same object without wrapping.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown as is. The method
        // never returns; its RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
