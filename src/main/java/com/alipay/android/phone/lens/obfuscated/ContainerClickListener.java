/*
 * One click listener class serves several container controls, and an index fixed at construction
 * picks which one. onClick hands the click to DexAOPEntry's onClick proxy. __onClick_stub, from
 * the stub interface, leads to a private handler that switches on index. That handler calls one
 * static LiveCallContainerComponent method with the container and the clicked view. Each of the
 * three click methods first asks the static changeRedirect through PatchProxy under its own id and
 * returns early if the call is handled.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.container.LiveCallContainerComponent;

public final class ContainerClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeRedirect;
    public final LiveCallContainerComponent container;
    /**
     * Values 0–3 pick a specific handler; any other value, negatives included, falls to the
     * default branch.
     */
    public final int index;

    public ContainerClickListener(LiveCallContainerComponent container, int index) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            // The index is boxed for the argument array. On the redirected path, slot 0 gives the
            // index back and slot 1 gives the container.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container, Integer.valueOf(index)});
            if (code != null) {
                this.index = (Integer) code.getFieldValue(0);
                this.container = (LiveCallContainerComponent) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.index = index;
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // The click is routed through DexAOPEntry instead of being handled directly here.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ContainerClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Any Throwable from the proxy call leaves unchanged, through the unchecked rethrow
            // below.
            throw rethrow(throwable);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // For example, index 2 calls confirmSilenceOverlay, and index 7 reaches the default and
        // calls applyTitleBarSceneEntryChrome2.
        switch (this.index) {
            case 0:
                LiveCallContainerComponent.refreshTitleBarSceneEntry2(this.container, view);
                return;
            case 1:
                LiveCallContainerComponent.ensureCameraSwitchView(this.container, view);
                return;
            case 2:
                LiveCallContainerComponent.confirmSilenceOverlay(this.container, view);
                return;
            case 3:
                LiveCallContainerComponent.showSilenceOverlay(this.container, view);
                return;
            default:
                LiveCallContainerComponent.applyTitleBarSceneEntryChrome2(this.container, view);
                return;
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked, erased cast lets the original throwable propagate, while the return type
        // allows the `throw rethrow(t)` form.
        throw (T) thrown;
    }
}
