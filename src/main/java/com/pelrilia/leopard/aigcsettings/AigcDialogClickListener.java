/*
 * Wraps a no-argument Kotlin action as an Android click listener, and a click ends in
 * AigcSettingsDialog.onResolutionCardClicked with that action and the clicked view. onClick does
 * not run the body itself: it passes the class and the instance to the DexAOP click entry.
 * __onClick_stub, the method declared by the DexAOP stub interface, leads into
 * __onClick_stub_private. Each of these levels first offers the call to the patch redirect under
 * its own key.
 */
package com.pelrilia.leopard.aigcsettings;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.aigc.dialog.AigcSettingsDialog;

import kotlin.jvm.functions.Function0;

public final class AigcDialogClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function0 action;

    public AigcDialogClickListener(Function0 function0) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{function0});
            // A non-null ConstructorCode from the patch completes construction, so action is never
            // assigned and stays null.
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.action = function0;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(view, this, changeQuickRedirect2, "2", View.class, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        AigcSettingsDialog.onResolutionCardClicked(this.action, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Key "1" lets a patch replace the public stub as a whole. Otherwise the private body
        // runs, and that body has its own key "2" check.
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(view, this, changeQuickRedirect2, "1", View.class, Void.TYPE).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // Unlike the Runnable tasks, no flag is checked here, so an unpatched click always
            // goes through the DexAOP entry.
            if (changeQuickRedirect2 == null || !PatchProxy.proxy(view, this, changeQuickRedirect2, "3", View.class, Void.TYPE).isSupported) {
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(AigcDialogClickListener.class, this, view);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable unchanged, checked ones included, because the cast to T is erased at
     * runtime. The declared RuntimeException return type only lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
