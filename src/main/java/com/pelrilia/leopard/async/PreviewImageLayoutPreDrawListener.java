/*
 * Pre-draw callback that sends each pre-draw pass to PreviewImageLayout.onGraffitiPreDraw for the
 * captured layout and returns that method's boolean. onPreDraw always hands off to the DexAOPEntry
 * proxy, while __onPreDraw_stub leads through the private body straight to onGraffitiPreDraw.
 * Every member checks the static changeQuickRedirect first, and a patch that reports isSupported
 * returns its own boolean instead of running the default body.
 */
package com.pelrilia.leopard.async;

import android.view.ViewTreeObserver;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnPreDrawListener_onPreDraw_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.widget.PreviewImageLayout;

public final class PreviewImageLayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener, ViewTreeObserver$OnPreDrawListener_onPreDraw_stub {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Layout passed to onGraffitiPreDraw; null if a patched constructor returned before setting
     * it.
     */
    public PreviewImageLayout layout;

    public PreviewImageLayoutPreDrawListener(PreviewImageLayout layout) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The layout is handed to the patch in the argument array; non-null constructor code
            // means afterSuper replaces the normal assignment.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layout});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.layout = layout;
    }

    private final boolean __onPreDraw_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // The result decides whether drawing goes ahead: returning false from onPreDraw cancels
        // this draw pass in Android.
        return PreviewImageLayout.onGraffitiPreDraw(layout);
    }

    @Override
    public final boolean __onPreDraw_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Reached only when no patch handles id "1"; the private body then runs its own patch
        // check under id "2".
        return __onPreDraw_stub_private();
    }

    @Override
    public final boolean onPreDraw() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // There is no sFlag gate here, so every unpatched call goes through the proxy, which
            // receives this class and instance.
            return DexAOPEntry.android_view_ViewTreeObserver_OnPreDrawListener_onPreDraw_proxy(PreviewImageLayoutPreDrawListener.class, this);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows any Throwable as-is without declaring it: T resolves to RuntimeException at the
     * call site, and the erased cast does not wrap the exception.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
