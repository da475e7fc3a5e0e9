/*
 * Global layout listener that calls FlashAppPublishActivity.adjustViewMaxHeight with the activity,
 * view and int captured at construction. Unless hooked, onGlobalLayout passes itself to
 * DexAOPEntry's layout proxy instead of running the body. The body sits in
 * __onGlobalLayout_stub_private, behind the public stub method. Every entry point, the constructor
 * included, first lets the static redirect hook take the call.
 */
package com.pelrilia.leopard.callbacks14;

import android.view.View;
import android.view.ViewTreeObserver;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.publish.FlashAppPublishActivity;

public final class ActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashAppPublishActivity activity;
    /**
     * Passed through unchanged as adjustViewMaxHeight's third argument; this class gives it no
     * meaning of its own.
     */
    public int flag;
    public View view;

    public ActivityLayoutListener(FlashAppPublishActivity activity, View view, int flag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The int is boxed so it fits the hook's Object array alongside the activity and the
            // view.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, view, Integer.valueOf(flag)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.view = view;
        // All three fields are set only on the normal path; a hooked constructor leaves them at
        // their defaults.
        this.flag = flag;
    }

    private void __onGlobalLayout_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return;
        }
        // The fields are read on every callback, so changing them after registration changes what
        // the next layout pass uses.
        FlashAppPublishActivity.adjustViewMaxHeight(this.activity, this.view, this.flag);
    }

    @Override // com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub
    public void __onGlobalLayout_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return;
        }
        __onGlobalLayout_stub_private();
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
                return;
            }
            DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(ActivityLayoutListener.class, this);
        } catch (Throwable throwable) {
            // The throwable leaves unwrapped, checked ones included, because rethrow never returns
            // normally.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
