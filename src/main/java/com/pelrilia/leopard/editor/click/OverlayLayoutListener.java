/*
 * Global-layout listener whose private body calls EditorOverlayListComponent.hideScrollIndicator
 * with the component it was built with. Each method first checks the static changeQuickRedirect
 * and returns early when PatchProxy reports the call as supported. Unlike the Runnable tasks,
 * onGlobalLayout has no flag check. Unless the redirect handles the call, it always forwards to
 * the DexAOPEntry layout proxy. Within this class, the body is reached only through
 * __onGlobalLayout_stub.
 */
package com.pelrilia.leopard.editor.click;

import android.view.ViewTreeObserver;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.mycreation.component.EditorOverlayListComponent;

/** 全局布局回调，转交 EditorOverlayListComponent 处理 */
public final class OverlayLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to the static helper on every layout pass; nothing here checks it for null.
     */
    public EditorOverlayListComponent component;

    public OverlayLayoutListener(EditorOverlayListComponent component) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                code.afterSuper(this);
                // With constructor code returned, component is not assigned by this constructor.
                return;
            }
        }
        this.component = component;
    }

    private final void __onGlobalLayout_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The listener holds no other state, so each global layout repeats exactly this call with
        // the same component.
        EditorOverlayListComponent.hideScrollIndicator(component);
    }

    @Override
    public final void __onGlobalLayout_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __onGlobalLayout_stub_private();
    }

    @Override
    public final void onGlobalLayout() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // No direct call to the private body follows, so with no redirect the proxy is the
            // only path out of this method.
            DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(OverlayLayoutListener.class, this);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // 不声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast, with T inferred as RuntimeException at the call site, rethrows the
        // caught Throwable unchanged, even a checked one.
        throw (T) thrown;
    }
}
