/*
 * Pre-draw callback that, once added to a view tree observer, sends each pre-draw pass to
 * GradientBorderView.notifyHeightChange for the captured view and returns its boolean. onPreDraw
 * always hands off to the DexAOPEntry proxy, while __onPreDraw_stub and the private body form the
 * direct path to notifyHeightChange. Each member first reads the static changeQuickRedirect, and a
 * patch that reports isSupported replaces that member's default body with its own result.
 */
package com.pelrilia.leopard.async;

import android.view.ViewTreeObserver;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnPreDrawListener_onPreDraw_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.widget.GradientBorderView;

public final class GradientBorderPreDrawListener implements ViewTreeObserver.OnPreDrawListener, ViewTreeObserver$OnPreDrawListener_onPreDraw_stub {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * View passed to notifyHeightChange; it stays null if a patched constructor returns before the
     * assignment.
     */
    public GradientBorderView borderView;

    public GradientBorderPreDrawListener(GradientBorderView borderView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Id "0" selects the constructor in the patch; when constructor code comes back,
            // afterSuper runs and the field assignment below is skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{borderView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.borderView = borderView;
    }

    private final boolean __onPreDraw_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // This boolean becomes the pre-draw result; under Android's contract, false cancels the
        // current draw pass.
        return GradientBorderView.notifyHeightChange(borderView);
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
            // Unlike the Runnable classes here, there is no sFlag test, so every unpatched call
            // goes through the proxy with this class and instance.
            return DexAOPEntry.android_view_ViewTreeObserver_OnPreDrawListener_onPreDraw_proxy(GradientBorderPreDrawListener.class, this);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, which satisfies Java's checked-exception
     * rules, while the erased cast throws the caught Throwable unchanged; the return type only
     * lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
