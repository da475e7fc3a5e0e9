/*
 * Handles a click by passing the captured NoteItemViewDelegate, the captured NoteItem and the
 * clicked view to NoteItemViewDelegate.onItemClick. onClick gives this listener and the view to
 * DexAOPEntry rather than calling onItemClick. __onClick_stub, required by the DexAOP stub
 * interface, forwards to __onClick_stub_private, which makes the call. Each hop first lets
 * PatchProxy claim it when changeQuickRedirect is non-null.
 */
package com.pelrilia.leopard.square.callbacks2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.NoteItemViewDelegate;
import com.pelrilia.leopard.flashApp.fragment.square.model.NoteItem;

public final class NoteItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // When set, PatchProxy may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public com.pelrilia.leopard.flashApp.fragment.square.model.NoteItem item;
    public com.pelrilia.leopard.flashApp.fragment.square.delegate.NoteItemViewDelegate delegate;

    public NoteItemClickListener(NoteItemViewDelegate noteItemViewDelegate, NoteItem noteItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When PatchProxy supplies a ConstructorCode, afterSuper runs and delegate and item
            // stay unassigned by this constructor.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{noteItemViewDelegate, noteItem});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = noteItemViewDelegate;
        this.item = noteItem;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported PatchProxy result suppresses onItemClick for this click; with no redirect,
        // the && skips PatchProxy entirely.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The delegate goes first, then the item, then the view, matching the onItemClick
        // parameter order used here.
        NoteItemViewDelegate.onItemClick(this.delegate, this.item, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        // This is reached only when the stub-level check above did not claim the call.
        __onClick_stub_private(view);
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // There is no direct fallback path here; the click reaches onItemClick only via
            // DexAOPEntry and the stub methods.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(NoteItemClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Rethrows unchanged, so checked exceptions escape onClick without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets any throwable pass without being declared. The RuntimeException
        // return type only supports the throw sneakyThrow(...) idiom, and this method never
        // returns normally.
        throw (T) thrown;
    }
}
