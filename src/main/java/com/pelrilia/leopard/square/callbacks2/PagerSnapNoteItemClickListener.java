/*
 * Click listener that stores a PagerSnapNoteItemViewDelegate and a NoteItem. When a click reaches
 * __onClick_stub_private, it passes both with the clicked view to
 * PagerSnapNoteItemViewDelegate.handleNoteClick. onClick gives the class, this and the view to
 * DexAOPEntry's proxy rather than calling that method, and __onClick_stub calls
 * __onClick_stub_private. Each of these entries first checks the static changeQuickRedirect and
 * returns early when PatchProxy reports the call as supported.
 */
package com.pelrilia.leopard.square.callbacks2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.PagerSnapNoteItemViewDelegate;
import com.pelrilia.leopard.flashApp.fragment.square.model.NoteItem;

public final class PagerSnapNoteItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PagerSnapNoteItemViewDelegate delegate;
    public NoteItem item;

    public PagerSnapNoteItemClickListener(PagerSnapNoteItemViewDelegate pagerSnapNoteItemViewDelegate, NoteItem noteItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{pagerSnapNoteItemViewDelegate, noteItem});
            if (code != null) {
                // If PatchProxy returns a ConstructorCode, afterSuper(this) runs and the return
                // skips the assignments, so both fields stay null unless that call sets them.
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = pagerSnapNoteItemViewDelegate;
        this.item = noteItem;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Both public fields are read at click time, so a later reassignment changes which note
        // the click handles.
        PagerSnapNoteItemViewDelegate.handleNoteClick(this.delegate, this.item, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        // The redirect check above may end the call here; the private method then applies its own
        // separate check.
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PagerSnapNoteItemClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Throwables from PatchProxy or DexAOPEntry reach the caller as the same object,
            // checked ones included, and are not wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable, and the method never returns normally.
        throw (T) thrown;
    }
}
