/*
 * Click listener that forwards a click, with the component and context captured at construction,
 * to PreviewBottomComponent.handleStyleDownloadOnlyClick. onClick hands this class, this instance
 * and the view to DexAOPEntry's OnClickListener proxy, unless the hot-patch redirect serves key
 * "3" first. __onClick_stub and the private body each consult the redirect too, under keys "1" and
 * "2", before the handler runs. The constructor uses key "0".
 */
package com.pelrilia.leopard.preview2;

import android.content.Context;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.ui.component.PreviewBottomComponent;

public final class PreviewBottomContextTapListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch redirect; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    public PreviewBottomComponent component;
    public Context context;

    public PreviewBottomContextTapListener(PreviewBottomComponent component, Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, context});
            if (code != null) {
                code.afterSuper(this);
                // A patched constructor returns here, so this code never assigns component and
                // context.
                return;
            }
        }
        this.component = component;
        this.context = context;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The handler is static, so the component is passed explicitly along with the context and
        // the clicked view.
        PreviewBottomComponent.handleStyleDownloadOnlyClick(component, context, view);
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
            // The handler is not called here directly; onClick always ends in this proxy call
            // unless a patch served key "3".
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PreviewBottomContextTapListener.class, this, view);
        } catch (Throwable undeclared$) {
            // Exceptions from the patch check or the proxy propagate unchanged, checked ones
            // included, not wrapped.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast never fails, so the original throwable itself is thrown.
        throw (T) thrown;
    }
}
