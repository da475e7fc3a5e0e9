/*
 * Handles clicks on the follow page's retry control by forwarding them, with the component given
 * at construction, to FollowErrorComponent.onRetryClick. A click enters onClick, passes through
 * DexAOPEntry, then reaches the public stub, which hands it to the private stub that does the
 * retry. Each of these three steps first asks the static redirect hook, under its own string key,
 * and stops early when the hook reports the call handled.
 */
package com.pelrilia.leopard.follow.bridge;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.user.relation.follow.FollowErrorComponent;

/**
 * The type Follow error retry listener.
 */
public final class FollowErrorRetryListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null when the constructor returns early through the hook, unless that hook sets it
     * itself.
     */
    public FollowErrorComponent component;

    /**
     * Instantiates a new Follow error retry listener.
     *
     * @param component the component
     */
    public FollowErrorRetryListener(FollowErrorComponent component) {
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

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Passes the stored component and the clicked view as they are, so a null component
        // reaches onRetryClick unchanged.
        FollowErrorComponent.onRetryClick(component, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    // Clicks are routed through DexAOP, which calls back into __onClick_stub.
    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FollowErrorRetryListener.class, this, view);
        } catch (Throwable throwable) {
            // Checked throwables from the hook or the DexAOP proxy escape unchanged even though
            // onClick cannot declare them. sneakyThrow never returns; the outer throw only ends
            // the branch.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast is never checked and the original throwable is
        // thrown as is.
        throw (T) thrown;
    }
}
