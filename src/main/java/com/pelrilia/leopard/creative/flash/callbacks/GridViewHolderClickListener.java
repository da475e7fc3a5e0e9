/*
 * Forwards a click to MyCreativeFlashAppGridAdapter.CreateVH.dispatchCreateClick with the
 * Function0 callback given at construction. It holds no adapter or item data, only the callback.
 * onClick passes the event to DexAOPEntry, and __onClick_stub leads to __onClick_stub_private,
 * which does the forwarding. The constructor and each click method check the static
 * changeQuickRedirect first and return early if PatchProxy supports the call.
 */
package com.pelrilia.leopard.creative.flash.callbacks;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.my.flash.MyCreativeFlashAppGridAdapter;

import kotlin.jvm.functions.Function0;

/**
 * 创建项点击事件，交给 CreateVH 处理回调
 */
public final class GridViewHolderClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // 热修复重定向，非空时由补丁接管
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only the constructor stores this callback. It stays null when a patch handles construction.
     */
    public Function0 callback;

    public GridViewHolderClickListener(Function0 callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If PatchProxy returns a ConstructorCode, afterSuper runs and the callback is not
            // assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.callback = callback;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The static dispatcher receives the callback and the clicked view. Whether and when the
        // callback runs is up to that dispatcher.
        MyCreativeFlashAppGridAdapter.CreateVH.dispatchCreateClick(callback, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A patch can intercept here under key "1" before the private body makes its own check
        // under key "2".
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
            // The click is handed to DexAOPEntry with this class and instance instead of being
            // handled inline.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(GridViewHolderClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows the caught Throwable without wrapping. The unchecked generic cast lets checked
     * exceptions pass, and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
