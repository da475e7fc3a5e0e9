/*
 * Click listener that sends the clicked View and a captured NewSessionCreativeModeComponent to the
 * component class's static dismissOnViewClick. Control runs from onClick through a PatchProxy
 * check into DexAOPEntry's OnClickListener proxy, which is given this instance. The instance also
 * implements __onClick_stub, which leads through __onClick_stub_private to dismissOnViewClick.
 * Each of these steps checks the patch before going on.
 */
package com.pelrilia.leopard.newsession.callbacks;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class ComponentClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    // Hot-patch hook: when set, calls are redirected to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only on the normal constructor path. When a patch's ConstructorCode takes over, it
     * stays null, and dismissOnViewClick then receives null.
     */
    public com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeComponent component;

    public ComponentClickListener(com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeComponent component) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported patch result ends the click here, so dismissOnViewClick is not called.
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeComponent.dismissOnViewClick(component, v);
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
            // The proxy is used on every click the patch does not claim, with no flag test.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ComponentClickListener.class, this, v);
        } catch (Throwable throwable) {
            // The caught throwable is rethrown as is, not wrapped in a RuntimeException.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
