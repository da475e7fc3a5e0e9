/*
 * Click listener for a row that stores a delegate, an item, its position, an extras map and an
 * action model. When a click reaches __onClick_stub_private, it passes all five values and the
 * clicked view to FlashGuideTopItemViewDelegate.dispatchRowClick. onClick does not call that
 * method itself: it hands the class, this and the view to DexAOPEntry's proxy, while
 * __onClick_stub is the stub interface's entry and calls __onClick_stub_private. Each of these
 * entries first reads the static changeQuickRedirect and returns early when PatchProxy reports the
 * call as supported.
 */
package com.pelrilia.leopard.square.callbacks2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.FlashGuideTopItemViewDelegate;
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashGuideActionItemModel;
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashGuideTopItem;

import java.util.HashMap;

public final class FlashGuideTopItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Shared by every instance. While it is null, none of the methods consult PatchProxy and each
     * one runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashGuideTopItemViewDelegate delegate;
    public FlashGuideActionItemModel model;
    public int position;
    public FlashGuideTopItem item;
    public HashMap extras;

    public FlashGuideTopItemClickListener(FlashGuideTopItemViewDelegate flashGuideTopItemViewDelegate, FlashGuideTopItem flashGuideTopItem, int position, HashMap hashMap, FlashGuideActionItemModel flashGuideActionItemModel) {
        // The static field is read once into a local, so the null check and the proxy call see the
        // same value even if the field is reassigned in between.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{flashGuideTopItemViewDelegate, flashGuideTopItem, Integer.valueOf(position), hashMap, flashGuideActionItemModel});
            // A non-null ConstructorCode takes over construction: afterSuper(this) runs and the
            // return skips the assignments below. The reference fields then stay null and position
            // stays 0 unless that call sets them.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = flashGuideTopItemViewDelegate;
        this.item = flashGuideTopItem;
        this.position = position;
        this.extras = hashMap;
        this.model = flashGuideActionItemModel;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The fields are public and are read only at click time, so reassigning any of them after
        // construction changes what is dispatched.
        FlashGuideTopItemViewDelegate.dispatchRowClick(this.delegate, this.item, this.position, this.extras, this.model, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // A supported result ends the click here, and DexAOPEntry is not called.
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FlashGuideTopItemClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Any throwable from PatchProxy or the proxy call, checked or not, reaches the caller
            // as the same object and is not wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original object is thrown unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(...); the method
        // never returns normally.
        throw (T) thrown;
    }
}
