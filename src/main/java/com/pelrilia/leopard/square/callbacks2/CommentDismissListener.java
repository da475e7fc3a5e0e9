/*
 * Passes a dialog's dismiss event to UserCommentItemDelegate.onDialogDismiss, together with the
 * View captured at construction. Android calls onDismiss, which passes the dialog to DexAOPEntry
 * with this listener's class and instance. __onDismiss_stub leads through the private method to
 * the delegate call. Each of these steps, and the constructor, checks changeQuickRedirect first
 * and stops when a supported patch handles it.
 */
package com.pelrilia.leopard.square.callbacks2;

import android.content.DialogInterface;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItemDelegate;

public final class CommentDismissListener implements DialogInterface.OnDismissListener,
        DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub {
    // Set by the hot-patch framework to redirect these methods
    public static ChangeQuickRedirect changeQuickRedirect;
    public View view;

    /**
     * When a patch supplies ConstructorCode, the view field is never assigned here and stays null
     * unless afterSuper sets it.
     */
    public CommentDismissListener(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
    }

    private final void __onDismiss_stub_private(DialogInterface dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // This check uses an id separate from the outer stub's, so a patch can take over just the
        // delegate call.
        if (redirect != null && PatchProxy.proxy(dialog, this, redirect, "2", DialogInterface.class, void.class).isSupported) {
            return;
        }
        // The stored view and the dialog that was dismissed are passed on as they are.
        UserCommentItemDelegate.onDialogDismiss(this.view, dialog);
    }

    @Override
    public final void __onDismiss_stub(DialogInterface dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(dialog, this, redirect, "1", DialogInterface.class, void.class).isSupported) {
            return;
        }
        __onDismiss_stub_private(dialog);
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(dialog, this, redirect, "3", DialogInterface.class, void.class).isSupported) {
                return;
            }
            // Delivery goes through DexAOPEntry, which receives this listener and its class, not
            // through a direct delegate call.
            DexAOPEntry.android_content_DialogInterface_OnDismissListener_onDismiss_proxy(CommentDismissListener.class, this, dialog);
        } catch (Throwable undeclared$) {
            // Whatever the patch check or the proxy throws, checked exceptions included,
            // propagates unchanged through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Type erasure makes this cast a no-op, so the same throwable object is thrown. T is
        // inferred as RuntimeException at the call site, so no throws clause is needed.
        throw (T) thrown;
    }
}
