/*
 * Click listener that forwards the clicked View, together with a captured
 * NewSessionCreativeModeComponent, to that class's static dismissOnRootClick. onClick never calls
 * the body itself. After the patch check it hands the class, this instance and the view to
 * DexAOPEntry's OnClickListener proxy. __onClick_stub and __onClick_stub_private each repeat the
 * patch check before reaching dismissOnRootClick.
 */
package com.pelrilia.leopard.newsession.callbacks;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class ComponentAltClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    // Hot-patch hook: when set, calls are redirected to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeComponent component;

    public ComponentAltClickListener(com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeComponent component) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the patch returns a ConstructorCode, afterSuper runs and component is left null.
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
        // The view is passed to the patch along with View.class, so a patch receives the same
        // argument the listener got.
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeComponent.dismissOnRootClick(component, v);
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
            // No DexAOPCenter flag is tested here: every click the patch does not claim goes
            // through this proxy.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ComponentAltClickListener.class, this, v);
        } catch (Throwable throwable) {
            // sneakyThrow's unchecked cast lets a checked throwable escape onClick unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
