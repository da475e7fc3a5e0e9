/*
 * Forwards a tap to ImageUploadPanelView.onSettingsButtonClick, together with the panel captured
 * at construction. onClick checks PatchProxy index "3" and otherwise always hands itself and the
 * clicked view to DexAOPEntry; it never calls the handler directly. __onClick_stub, from the stub
 * interface, checks index "1" and then calls the private body, which checks index "2" before
 * forwarding.
 */
package com.pelrilia.leopard.imageupload;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.widget.ImageUploadPanelView;

public final class PanelClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch redirect checked at each entry point.
    public static ChangeQuickRedirect $redirect;
    /**
     * Not assigned by the constructor when a patch's ConstructorCode takes over.
     */
    public ImageUploadPanelView panel;

    public PanelClickListener(ImageUploadPanelView panel) {
        if ($redirect != null) {
            ConstructorCode code = PatchProxy.proxy($redirect, "0", new Object[]{panel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.panel = panel;
    }

    private final void __onClick_stub_private(View view) {
        if ($redirect != null && PatchProxy.proxy(view, this, $redirect, "2", View.class, Void.TYPE).isSupported) {
            return;
        }

        ImageUploadPanelView.onSettingsButtonClick(panel, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        if ($redirect != null && PatchProxy.proxy(view, this, $redirect, "1", View.class, Void.TYPE).isSupported) {
            return;
        }

        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            if ($redirect != null && PatchProxy.proxy(view, this, $redirect, "3", View.class, Void.TYPE).isSupported) {
                return;
            }

            // No local call to __onClick_stub_private follows, so when no patch applies, the
            // click's effect rests entirely on this proxy call.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PanelClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast rethrows the caught throwable unchanged. The RuntimeException return
        // type only lets the catch block use throw.
        throw (T) thrown;
    }
}
