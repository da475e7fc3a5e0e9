/*
 * Adapts one InputPanelComponent into a click listener that passes the tapped view to the static
 * InputPanelComponent.initLensFreezeFrameView2. PatchProxy is asked first at each of onClick,
 * __onClick_stub and the private body, each with its own key. onClick then always routes the click
 * through DexAOPEntry rather than calling the body itself.
 */
package com.pelrilia.leopard.callback2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class PanelTapListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    
    /**
     * Static hook shared by every listener. Null skips all the checks.
     */
    public static ChangeQuickRedirect $redirectTarget;
    
    public InputPanelComponent panel;
    
    public PanelTapListener(InputPanelComponent panel) {
        super();
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // A returned ConstructorCode finishes construction through afterSuper, and the return
            // skips the panel assignment.
            final ConstructorCode _d = PatchProxy.proxy(redirect, "0", new Object[] { panel });
            if (_d != null) {
                _d.afterSuper(this);
                return;
            }
        }
        this.panel = panel;
    }
    
    private final void __onClick_stub_private(View it) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(it, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The view is forwarded exactly as received, including null, with no check here.
        InputPanelComponent.initLensFreezeFrameView2(this.panel, it);
    }
    
    @Override
    public final void __onClick_stub(View p) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(p, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(p);
    }
    
    @Override
    public final void onClick(View p) {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(p, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // There is no sFlag test as in the Runnable classes. Each click that PatchProxy does
            // not claim goes to DexAOPEntry along with this class and instance.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PanelTapListener.class, this, p);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Lets run-time and checked throwables alike leave onClick with their original type.
        throw (T) thrown;
    }
}
