/*
 * Forwards a click to SelectMyCreativeFlashAppActivity.onRetryClick with the activity captured at
 * construction. onClick passes the event to DexAOPEntry, __onClick_stub is the stub-interface
 * entry, and __onClick_stub_private performs the call. The constructor and all three click methods
 * first read the static changeQuickRedirect and skip their own code whenever PatchProxy marks the
 * call as supported.
 */
package com.pelrilia.leopard.creative.flash.callbacks;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.my.flash.SelectMyCreativeFlashAppActivity;

/**
 * 选择页点击事件
 */
public final class SelectAppClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // 热修复重定向，非空时由补丁接管
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only the constructor sets this field. It is still null if a patch handled construction, and
     * that null then reaches onRetryClick.
     */
    public SelectMyCreativeFlashAppActivity activity;

    public SelectAppClickListener(SelectMyCreativeFlashAppActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode means afterSuper has run, and the activity is not stored.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The activity and the clicked view are passed as explicit arguments to the static
        // handler.
        SelectMyCreativeFlashAppActivity.onRetryClick(activity, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A patch can take over here under key "1". Otherwise the private body runs and makes its
        // own key "2" check.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // The event goes to DexAOPEntry along with this class and instance rather than being
            // handled inline.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(SelectAppClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows the caught Throwable unwrapped. The generic cast keeps checked exceptions out of
     * onClick's signature, and the method always throws.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
