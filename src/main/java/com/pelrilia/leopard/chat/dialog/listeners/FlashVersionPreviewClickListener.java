/*
 * Click handler that forwards a click on a FlashVersionPreviewActivity view to the static
 * FlashVersionPreviewActivity.onGoSeeClick, together with the clicked view. onClick passes the
 * call to DexAOPEntry. __onClick_stub, from the stub interface, runs __onClick_stub_private, the
 * only place that calls the activity. The constructor and all three click methods first give a set
 * patch redirect the chance to take over.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.dialog.FlashVersionPreviewActivity;

public final class FlashVersionPreviewClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only on the unpatched constructor path; if a patch ConstructorCode returns early, it
     * stays null and that null is what onGoSeeClick receives.
     */
    public FlashVersionPreviewActivity activity;

    public FlashVersionPreviewClickListener(FlashVersionPreviewActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    private final void __onClick_stub_private(View it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(it, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        FlashVersionPreviewActivity.onGoSeeClick(this.activity, it);
    }

    @Override
    public final void __onClick_stub(View it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(it, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(it);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(it, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // onClick itself never calls __onClick_stub; in this class the activity's handler is
            // reached only through that stub method.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FlashVersionPreviewClickListener.class, this, it);
        } catch (Throwable undeclared$) {
            // onClick declares no checked exceptions, so rethrow$ lets any caught throwable leave
            // as it is, without wrapping. Its RuntimeException return type only lets this throw
            // statement compile.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
