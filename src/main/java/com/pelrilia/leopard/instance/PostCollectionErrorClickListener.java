/*
 * Click listener bound to one PostCollectionErrorComponent that, on a click, calls
 * PostCollectionErrorComponent.bindRetryClick with that component and the clicked view. onClick
 * only routes the event through DexAOPEntry, while the listener's own work sits in __onClick_stub,
 * which calls onClickStubPrivate. At each step the static $redirectTarget is checked under a
 * separate key, and a patch that reports support ends the call there.
 */
package com.pelrilia.leopard.instance;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.PostCollectionErrorComponent;

public final class PostCollectionErrorClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Set once by the constructor. It stays null if a patch takes over construction without
     * setting it, and bindRetryClick then receives null.
     */
    public PostCollectionErrorComponent component;

    public PostCollectionErrorClickListener(PostCollectionErrorComponent postCollectionErrorComponent) {
        // An installed hot patch may take over construction.
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{postCollectionErrorComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = postCollectionErrorComponent;
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = $redirectTarget;
        // Key "1" covers this stub entry and key "2" covers the private body, so a patch can
        // replace either layer on its own.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        onClickStubPrivate(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PostCollectionErrorClickListener.class, this, view);
        } catch (Throwable throwable) {
            // The generic rethrow lets any caught throwable, checked ones included, leave
            // unchanged and unwrapped. The throw keyword tells the compiler that the catch block
            // never falls through.
            throw rethrow(throwable);
        }
    }

    private final void onClickStubPrivate(View view) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        PostCollectionErrorComponent.bindRetryClick(this.component, view);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
