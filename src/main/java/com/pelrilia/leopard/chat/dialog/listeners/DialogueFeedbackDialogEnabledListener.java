/*
 * Reacts to a ShapeTextView's enabled state changing by passing the new state to
 * DialogueFeedbackDialog.updateSubmitTextColor for its stored dialog. The static patch hook can
 * replace both construction and the callback.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.dialog.DialogueFeedbackDialog;
import com.pelrilia.leopard.view.ShapeTextView;

public final class DialogueFeedbackDialogEnabledListener implements ShapeTextView.OnEnabledChangeListener {
    // Hot-patch hook; when set, a patch may take over any method of this class.
    public static ChangeQuickRedirect changeQuickRedirect;
    public DialogueFeedbackDialog dialog;

    public DialogueFeedbackDialogEnabledListener(DialogueFeedbackDialog dialogueFeedbackDialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialogueFeedbackDialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialogueFeedbackDialog;
    }

    @Override
    public final void onEnabledChange(boolean enabled) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The boolean is boxed with Boolean.valueOf because the proxy takes an Object argument,
        // and boolean.class is passed alongside as its declared type.
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(enabled), this, redirect, "1", boolean.class, void.class).isSupported) {
            return;
        }
        // Called for both true and false; the flag is forwarded unchanged.
        DialogueFeedbackDialog.updateSubmitTextColor(dialog, enabled);
    }
}
