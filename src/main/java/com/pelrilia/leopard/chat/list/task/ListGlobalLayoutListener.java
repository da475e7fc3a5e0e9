/*
 * Acts as a ViewTreeObserver.OnGlobalLayoutListener for one ListComponent, and its body passes
 * that component to ListComponent.setupListBlockView. Unlike the Runnable tasks, onGlobalLayout
 * has no flag check: unless the quickRedirect hook takes the call, it always hands this instance
 * to DexAOP's proxy. __onGlobalLayout_stub is the interface route to the private body. The
 * listener never unregisters itself, so nothing here limits how often layout passes arrive.
 */
package com.pelrilia.leopard.chat.list.task;

import android.view.ViewTreeObserver;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ListComponent;

public final class ListGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Component passed to setupListBlockView; it stays unset if the constructor is redirected.
     */
    public ListComponent component;

    public ListGlobalLayoutListener(ListComponent component) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{component});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    /**
     * Body reached through __onGlobalLayout_stub; unless the redirect supports id "2", it passes
     * the stored component on.
     */
    private final void __onGlobalLayout_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            ListComponent.setupListBlockView(this.component);
        }
    }

    /**
     * Interface method from the onGlobalLayout stub type; it calls the body directly, without
     * going through DexAOP.
     */
    @Override
    public final void __onGlobalLayout_stub() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            __onGlobalLayout_stub_private();
        }
    }

    @Override
    public final void onGlobalLayout() {
        try {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // Always dispatched through DexAOP
            DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(ListGlobalLayoutListener.class, this);
        } catch (Throwable throwable) {
            // rethrow never returns, so this throw only ends the branch; the original throwable
            // propagates unwrapped, checked or not.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so nothing is
        // converted.
        throw (T) thrown;
    }
}
