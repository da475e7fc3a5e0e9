/*
 * Click listener bound to one AigcTitleBarComponent. It forwards each click, with the clicked
 * view, to AigcTitleBarComponent.onCloseClick. onClick routes through DexAOPEntry with its class,
 * this instance and the view, and the stub interface method __onClick_stub is the one that calls
 * the private body. A non-null static quickRedirect lets PatchProxy replace the constructor or any
 * of the three click methods.
 */
package com.pelrilia.leopard.aigc;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.aigc.component.AigcTitleBarComponent;

public final class TitleBarClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect quickRedirect;
    public AigcTitleBarComponent titleBarComponent;

    public TitleBarClickListener(AigcTitleBarComponent aigcTitleBarComponent) {
        if (quickRedirect != null) {
            // When a code object is returned, titleBarComponent is not assigned here and stays
            // null unless afterSuper sets it.
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{aigcTitleBarComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.titleBarComponent = aigcTitleBarComponent;
    }

    private final void __onClick_stub_private(View view) {
        // A supported patch result means onCloseClick is never called for this click.
        if (quickRedirect == null || !PatchProxy.proxy(view, this, quickRedirect, "2", View.class, Void.TYPE).isSupported) {
            AigcTitleBarComponent.onCloseClick(this.titleBarComponent, view);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        if (quickRedirect == null || !PatchProxy.proxy(view, this, quickRedirect, "1", View.class, Void.TYPE).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override
    public final void onClick(View view) {
        try {
            if (quickRedirect == null || !PatchProxy.proxy(view, this, quickRedirect, "3", View.class, Void.TYPE).isSupported) {
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TitleBarClickListener.class, this, view);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable as-is without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast erases to Throwable, so nothing is converted before the throw.
        throw (T) thrown;
    }
}
