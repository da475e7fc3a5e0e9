/*
 * Turns a view click into a call to PublishSuccessBanner.dismissOnShare, passing the captured
 * banner, the captured action and the clicked view. onClick does not run that body itself: it
 * hands every click to DexAOPEntry's click proxy. The body is reached through __onClick_stub,
 * which calls __onClick_stub_private. Each of these three methods first checks the static
 * $redirectTarget and returns early when PatchProxy marks the call as supported.
 */
package com.pelrilia.leopard.square.callbacks;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.PublishSuccessBanner;

import kotlin.jvm.functions.Function0;

public final class BannerClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch hook; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Passed unchanged to dismissOnShare. It is not assigned here when a patched constructor
     * returns early.
     */
    public Function0 action;
    public PublishSuccessBanner banner;

    public BannerClickListener(PublishSuccessBanner publishSuccessBanner, Function0 function0) {
        super();
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{publishSuccessBanner, function0});
            if (code != null) {
                // A non-null ConstructorCode means the patch takes over construction. afterSuper
                // runs on this, and the two field assignments below are skipped.
                code.afterSuper(this);
                return;
            }
        }
        banner = publishSuccessBanner;
        action = function0;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Both arguments come from fields set at construction, and the view is the one the click
        // arrived with.
        PublishSuccessBanner.dismissOnShare(banner, action, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        // This is the only call to the private body in this class, so a click's work depends on
        // the stub being reached.
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Clicks always go through the AOP layer.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(BannerClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            // Any throwable, checked or not, leaves onClick as it was thrown, even though onClick
            // declares no checked exceptions.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // unchanged. The RuntimeException return type only lets callers write "throw
        // rethrow$(...)".
        throw (T) thrown;
    }
}
