/*
 * Click listener that forwards the clicked view, together with the held coordinator, to the
 * coordinator's static bindCoverView. onClick does not invoke that itself: after its redirect
 * check it passes the event to DexAOPEntry's click proxy. The stub-interface method __onClick_stub
 * is the shown route into onClickStubPrivate, which performs the call. A non-null static
 * quickRedirect can claim the constructor or any of the three methods through PatchProxy, each
 * under its own key.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator;

public final class PreviewClickListener
implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public FlashAppMyCreationPreviewCoordinator coordinator;

    /**
     * Static and common to all instances; null turns off every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect quickRedirect;

    public PreviewClickListener(FlashAppMyCreationPreviewCoordinator coordinator) {
        if (quickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{coordinator});
            // A returned ConstructorCode takes over construction, so the coordinator assignment
            // below does not run.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.coordinator = coordinator;
    }

    private final void onClickStubPrivate(View view) {
        // The check passes the view and its type, so a redirect here sees the same view the
        // handler would.
        if (quickRedirect != null && PatchProxy.proxy(view, this, quickRedirect, "2", View.class, void.class).isSupported) {
            return;
        }
        FlashAppMyCreationPreviewCoordinator.bindCoverView(coordinator, view);
    }

    public final void __onClick_stub(View view) {
        if ((quickRedirect != null) && (PatchProxy.proxy(view, this, quickRedirect, "1", View.class, void.class).isSupported)) {
            return;
        }
        onClickStubPrivate(view);
    }

    public final void onClick(View view) {
        try {
            // A supported redirect under key "3" handles the click entirely, so the AOP proxy is
            // not called.
            if ((quickRedirect != null) && (PatchProxy.proxy(view, this, quickRedirect, "3", View.class, void.class).isSupported)) {
                return;
            }
            // No flag is tested here: once the redirect declines, every click goes to the proxy.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PreviewClickListener.class, this, view);
        } catch (Throwable throwable) {
            // The throwable is rethrown as caught, so checked exceptions also escape onClick
            // without being declared.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The generic cast is erased, so this throws the argument itself and the RuntimeException
        // return value never exists.
        throw (T) throwable;
    }
}
