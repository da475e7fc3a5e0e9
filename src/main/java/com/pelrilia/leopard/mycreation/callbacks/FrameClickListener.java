/*
 * Click listener that captures a view and a FrameLayout and forwards each click to the static
 * onFrameClick, passing the clicked view last and apart from the stored one. onClick itself only
 * checks PatchProxy and then hands the click to DexAOPEntry. The stub interface's __onClick_stub
 * is the method that reaches the private body. Every member first consults the shared static
 * quickRedirect and returns early on a supported PatchProxy result.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import android.view.View;
import android.widget.FrameLayout;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity;

public final class FrameClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    public static ChangeQuickRedirect quickRedirect;
    public View view;
    public FrameLayout container;

    public FrameClickListener(View view, FrameLayout container) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, container});
            if (code != null) {
                code.afterSuper(this);
                // Neither field is assigned when this path returns.
                return;
            }
        }
        this.view = view;
        this.container = container;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        FlashAppMyCreationActivity.onFrameClick(view, container, v);
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public final void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FrameClickListener.class, this, v);
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, leaves onClick as the same object.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime. The RuntimeException return type lets callers
        // write throw rethrow(...) so the compiler sees the branch end.
        throw (T) thrown;
    }
}
