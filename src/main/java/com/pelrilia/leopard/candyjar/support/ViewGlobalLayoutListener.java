/*
 * A global-layout listener whose body calls CandyJarActivity.onKeyboardLayoutChanged with the
 * stored view first and the activity second. Global layout callbacks fire after layout passes of
 * the view tree the listener is registered with, so the body can run many times. onGlobalLayout
 * checks the static changeQuickRedirect with id "3" and then always hands the call to DexAOPEntry.
 * __onGlobalLayout_stub leads to __onGlobalLayout_stub_private, and a supported PatchProxy result
 * at any step ends the call early.
 */
package com.pelrilia.leopard.candyjar.support;

import android.view.View;
import android.view.ViewTreeObserver;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity;

public final class ViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Like activity, this is left null when the patched constructor path returns early.
     */
    public View view;
    public CandyJarActivity activity;

    public ViewGlobalLayoutListener(View view, CandyJarActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
        this.activity = activity;
    }

    private final void __onGlobalLayout_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        CandyJarActivity.onKeyboardLayoutChanged(view, activity);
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
            // There is no sFlag test here, unlike the Runnables; the proxy receives the class and
            // this instance, which carries both view and activity.
            DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(ViewGlobalLayoutListener.class, this);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // 原样抛出异常, 无需声明受检异常
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
