/*
 * Click listener that forwards each click to GuideViewAnimationManager.onUploadItemClick, passing
 * its stored item, manager and Function1 callback along with the clicked view. onClick first
 * offers the click to the static redirect and, if the redirect does not take it, always hands it
 * to the DexAOP onClick proxy, with no flag test. __onClick_stub leads to __onClick_stub_private,
 * which makes the final call. Each of the three methods checks the redirect under its own id, so a
 * patch can take over any single layer.
 */
package com.pelrilia.leopard.guide2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.guide.GuideViewAnimationManager;
import com.pelrilia.leopard.chat.model.KeyboardItem;

import kotlin.jvm.functions.Function1;

public final class KeyboardItemCallbackClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // hot-patch hook; when set, a patch may take over the methods below
    public static ChangeQuickRedirect patchRedirect;
    public GuideViewAnimationManager animationManager;
    /**
     * Passed untouched to onUploadItemClick; this class never invokes it itself.
     */
    public Function1 callback;
    public KeyboardItem item;

    public KeyboardItemCallbackClickListener(KeyboardItem item, GuideViewAnimationManager animationManager, Function1 callback) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // Arguments are boxed in constructor order. If construction code comes back, none of
            // the three fields is assigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{item, animationManager, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.item = item;
        this.animationManager = animationManager;
        this.callback = callback;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = patchRedirect;
        // Stops here when the redirect handles id 2, so onUploadItemClick is skipped.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        GuideViewAnimationManager.onUploadItemClick(this.item, this.animationManager, this.callback, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Unlike the Runnable tasks, there is no DexAOPCenter.sFlag test here, and onClick
            // never calls __onClick_stub_private directly.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(KeyboardItemCallbackClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Rethrows the caught throwable unchanged, so a checked exception from the proxy
            // reaches the caller without being wrapped.
            throw rethrow(throwable);
        }
    }

    // rethrows any throwable unchanged, checked or not
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
