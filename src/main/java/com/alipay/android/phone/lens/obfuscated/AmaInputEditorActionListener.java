/*
 * Handles the keyboard's editor action for the AMA input dialog. A send action clicks the dialog's
 * send button unless voice recording is in progress, and the action is consumed either way. Every
 * other action is left to TextView's default handling. Each entry point first offers the call to
 * PatchProxy when the static changeQuickRedirect is set, and returns the proxied outcome when the
 * proxy reports it as supported.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaInputDialog;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;

public final class AmaInputEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Static hook shared by all instances; while it is null, every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public EmeraldEyesAmaInputDialog dialog;

    public AmaInputEditorActionListener(EmeraldEyesAmaInputDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                // On this path the assignment below is skipped, so dialog is not set by this
                // constructor.
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The proxy array holds the three values at 0..2, their types at 3..5 and the return
            // type at 6; "1" names this method.
            Object[] args = new Object[7];
            args[0] = textView;
            args[3] = TextView.class;
            args[1] = actionId;
            args[4] = int.class;
            args[2] = keyEvent;
            args[5] = KeyEvent.class;
            args[6] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        EmeraldEyesAmaInputDialog dialog = this.dialog;
        LogCatLog.d("EmeraldEyesAmaInputDialog", "onEditorAction, actionId=" + actionId);
        // 4 is EditorInfo.IME_ACTION_SEND
        if (actionId == 4) {
            // Sending is suppressed while recording, yet true is still returned, so the action
            // counts as handled and TextView does nothing further for it.
            if (VoiceHelperHolder.voiceHelper.isRecording()) {
                LogCatLog.w("EmeraldEyesAmaInputDialog", "IME_ACTION_SEND, don't send when recording");
            } else {
                View sendButton = dialog.sendButton;
                if (sendButton != null) {
                    sendButton.performClick();
                }
            }
            return true;
        }
        // Returning false lets TextView apply its default behavior for any other action.
        return false;
    }
}
