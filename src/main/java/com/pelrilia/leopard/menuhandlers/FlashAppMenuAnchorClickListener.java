/*
 * Click listener holding an anchor view and a FrameLayout. Its click work is
 * FlashAppMenuHelper.goToFavoritedPostsChecked, called with anchor, container and the clicked
 * view. onClick, __onClick_stub and the private worker each consult the static $redirectTarget
 * before doing anything else. onClick hands the event to DexAOPEntry instead of calling the worker
 * itself. __onClick_stub, which the DexAOP stub interface requires, forwards straight to the
 * private worker.
 */
package com.pelrilia.leopard.menuhandlers;

import android.view.View;
import android.widget.FrameLayout;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.menu.FlashAppMenuHelper;

public final class FlashAppMenuAnchorClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // When non-null, calls are redirected through PatchProxy.
    public static ChangeQuickRedirect $redirectTarget;
    public View anchor;
    public FrameLayout container;

    public FlashAppMenuAnchorClickListener(View anchor, FrameLayout container) {
        if ($redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[]{anchor, container});
            // If the proxy returns a ConstructorCode, afterSuper completes construction and anchor
            // and container are not assigned here.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.anchor = anchor;
        this.container = container;
    }

    private final void __onClick_stub_private(View it) {
        if ($redirectTarget != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(it, this, $redirectTarget, "2", View.class, Void.TYPE);
            if (patchResult.isSupported) {
                return;
            }
        }

        // Reached only when this method's own patch check declines, so a patch for the worker
        // overrides the helper call even when called from __onClick_stub.
        FlashAppMenuHelper.goToFavoritedPostsChecked(this.anchor, this.container, it);
    }

    @Override
    public final void __onClick_stub(View it) {
        if ($redirectTarget != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(it, this, $redirectTarget, "1", View.class, Void.TYPE);
            if (patchResult.isSupported) {
                return;
            }
        }

        __onClick_stub_private(it);
    }

    @Override
    public final void onClick(View it) {
        try {
            if ($redirectTarget != null) {
                PatchProxyResult patchResult = PatchProxy.proxy(it, this, $redirectTarget, "3", View.class, Void.TYPE);
                if (patchResult.isSupported) {
                    return;
                }
            }

            // Dispatches through DexAOP interception.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FlashAppMenuAnchorClickListener.class, this, it);
        } catch (Throwable thrown) {
            // Any Throwable, checked or unchecked, leaves onClick as the same object without being
            // wrapped.
            throw rethrow$(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so it cannot fail. The method only
        // ever exits by throwing, and its RuntimeException return type lets callers write throw in
        // front of the call.
        throw (T) thrown;
    }
}
