/*
 * Click listener that captures a panel and a RelativeLayout and, on a click, calls
 * InputPanelComponent.onTanViewLayoutClick with the panel, the layout and the clicked view.
 * onClick sends the click to DexAOPEntry's click proxy. __onClick_stub leads to
 * __onClick_stub_private, which makes the panel call. When changeQuickRedirect is non-null, each
 * of these three methods can be replaced by a supported PatchProxy result.
 */
package com.pelrilia.leopard.callback2;

import android.view.View;
import android.widget.RelativeLayout;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class InputPanelLayoutClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputPanelComponent inputPanel;
    public RelativeLayout layout;

    public InputPanelLayoutClickListener(InputPanelComponent inputPanelComponent, RelativeLayout relativeLayout) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The panel and layout go to the redirect in that order. A ConstructorCode means
            // afterSuper runs and neither field is set here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{inputPanelComponent, relativeLayout});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.inputPanel = inputPanelComponent;
        // The layout is kept so the click handler receives it alongside the view that was actually
        // clicked.
        this.layout = relativeLayout;
    }

    private final void __onClick_stub_private(View view) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, void.class).isSupported) {
            // The arguments are panel, captured layout, then the clicked view. The two views are
            // not required to be the same object.
            InputPanelComponent.onTanViewLayoutClick(this.inputPanel, this.layout, view);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, void.class).isSupported) {
            // The private method is reached only through __onClick_stub among the methods shown
            // here.
            __onClick_stub_private(view);
        }
    }

    @Override
    public final void onClick(View view) {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, void.class).isSupported) {
                // No DexAOPCenter flag is checked on the click path, so an unpatched click always
                // goes through the proxy.
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(InputPanelLayoutClickListener.class, this, view);
            }
        } catch (Throwable thrown) {
            // sneakyThrow passes any caught Throwable out of onClick unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // After erasure the cast to T cannot fail, so the same throwable object is thrown.
        throw (T) thrown;
    }
}
