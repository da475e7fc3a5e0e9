/*
 * Handles clicks for a LiveCallSceneSelectDialog. Mode 0 calls its close-click handler, and any
 * other mode calls its dismiss-on-click handler. After the patch check, onClick always passes the
 * click to the AOP click proxy instead of calling the body itself. __onClick_stub is the other
 * entry and leads straight to the private body.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.ui.LiveCallSceneSelectDialog;

public final class SceneSelectClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int mode;
    /**
     * The dialog is handed to static handlers on LiveCallSceneSelectDialog along with the clicked
     * view.
     */
    public final LiveCallSceneSelectDialog dialog;

    public SceneSelectClickListener(LiveCallSceneSelectDialog dialog, int mode) {
        // A hot patch may supply the field values instead
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.dialog = (LiveCallSceneSelectDialog) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.dialog = dialog;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Patch key 2 guards the private body, while keys 1 and 3 guard __onClick_stub and
        // onClick, so each layer can be replaced separately.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        switch (mode) {
            case 0:
                LiveCallSceneSelectDialog.onCloseClick(dialog, view);
                break;
            // Mode 1 or any value other than 0 ends here.
            default:
                LiveCallSceneSelectDialog.dismissOnClick(dialog, view);
                break;
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        // Unlike onClick, this entry never consults the AOP proxy.
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Clicks always go through the AOP proxy
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(SceneSelectClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            // Checked exceptions from the proxy or handlers propagate unwrapped, even though
            // onClick declares none.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast means the throwable is rethrown as is; the declared return type exists
        // only so callers can write throw.
        throw (T) thrown;
    }
}
