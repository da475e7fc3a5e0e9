/*
 * Click handler shared by several dialogs, where action picks which helper handles the click on
 * the captured dialog.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.app.Dialog;
import android.view.View;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer4;
import com.pelrilia.leopard.livecall.ui.LiveCallRoleSelectDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallVoiceSelectDialog;

public final class DialogOptionClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int action;

    public DialogOptionClickListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        // Action 0 only dismisses the dialog, 1 and 2 go to the role-select dialog's helpers, 3
        // and 4 to the voice-select dialog's helpers, and any other value to its rename-dismiss
        // helper.
        switch (this.action) {
            case 0:
                boolean debuggable = EmeraldEyesVideoContainer4.debuggable;
                dialog.dismiss();
                return;
            case 1:
                LiveCallRoleSelectDialog.onDeleteConfirmCancel(dialog, view);
                return;
            case 2:
                LiveCallRoleSelectDialog.onDeleteCancelClick(dialog, view);
                return;
            case 3:
                LiveCallVoiceSelectDialog.dismissDeleteDialog(dialog, view);
                return;
            case 4:
                LiveCallVoiceSelectDialog.cancelRenameDialog(dialog, view);
                return;
            default:
                LiveCallVoiceSelectDialog.dismissRenameDialog(dialog, view);
                return;
        }
    }
}
