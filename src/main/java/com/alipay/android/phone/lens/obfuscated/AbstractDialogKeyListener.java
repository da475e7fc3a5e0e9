/*
 * Routes a dialog key event to one of six live-call dialog handlers, chosen by an integer mode
 * fixed at construction. The constructor stores the dialog and the mode. onKey first lets a
 * registered patch redirect handle the event. Otherwise it switches on mode, casts the stored
 * dialog to the class that mode names, and returns that handler's boolean as the event-consumed
 * flag.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.widget.AbstractDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallCloneVoiceDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallCreateRoleDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallGeneratingVoiceDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallRoleSelectDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallSceneSelectDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallVoiceSelectDialog;

public final class AbstractDialogKeyListener implements DialogInterface.OnKeyListener {
    /**
     * Static patch hook shared by every instance; while it is null, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Selects the handler: 0 clone voice, 1 create role, 2 generating voice, 3 role select, 4
     * scene select, and any other value voice select.
     */
    public final int mode;
    /**
     * Must be an instance of the dialog class that matches mode, or the cast in onKey throws
     * ClassCastException.
     */
    public final AbstractDialog dialog;

    public AbstractDialogKeyListener(AbstractDialog dialog, int mode) {
        // A hot patch may supply the field values instead
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.dialog = (AbstractDialog) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The event arguments are packed together with the parameter types and the boolean
            // return type before being handed to the patch.
            Object[] args = new Object[]{dialogInterface, keyCode, keyEvent, DialogInterface.class, int.class, KeyEvent.class, boolean.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            // Only when the patch reports support does its Boolean result replace the dispatch
            // below; otherwise the switch still runs.
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        switch (mode) {
            case 0:
                return LiveCallCloneVoiceDialog.onDialogKey((LiveCallCloneVoiceDialog) dialog, dialogInterface, keyCode, keyEvent);
            case 1:
                return LiveCallCreateRoleDialog.onDialogKey((LiveCallCreateRoleDialog) dialog, dialogInterface, keyCode, keyEvent);
            case 2:
                return LiveCallGeneratingVoiceDialog.onDialogKey((LiveCallGeneratingVoiceDialog) dialog, dialogInterface, keyCode, keyEvent);
            case 3:
                return LiveCallRoleSelectDialog.onBackKeyPressed((LiveCallRoleSelectDialog) dialog, dialogInterface, keyCode, keyEvent);
            case 4:
                return LiveCallSceneSelectDialog.onBackKey((LiveCallSceneSelectDialog) dialog, dialogInterface, keyCode, keyEvent);
            // Any mode outside 0 to 4, negatives included, falls through to this case, so mode 7
            // also routes to the voice select dialog.
            default:
                return LiveCallVoiceSelectDialog.onBackKeyPressed((LiveCallVoiceSelectDialog) dialog, dialogInterface, keyCode, keyEvent);
        }
    }
}
