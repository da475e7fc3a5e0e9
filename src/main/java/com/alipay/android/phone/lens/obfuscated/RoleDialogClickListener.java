/*
 * Routes a click in the live-call create-role dialog to one of five static handlers on
 * LiveCallCreateRoleDialog. The action code chooses the handler, which receives the clicked view
 * and the dialog. onClick() passes every click the patch does not handle to DexAOPEntry's onClick
 * proxy. The routing itself is in __onClick_stub_private(), which only __onClick_stub() calls
 * here.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.ui.LiveCallCreateRoleDialog;

public final class RoleDialogClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch redirect installed by the instant-run framework
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LiveCallCreateRoleDialog dialog;
    /**
     * 0 means close, 1 confirm, 2 avatar and 3 voice, and any other value, including a negative
     * one, is treated as a background click.
     */
    public final int action;

    public RoleDialogClickListener(LiveCallCreateRoleDialog liveCallCreateRoleDialog, int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patched construction reads field 0 as action and field 1 as dialog.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{liveCallCreateRoleDialog, Integer.valueOf(i)});
            if (code != null) {
                this.action = (Integer) code.getFieldValue(0);
                this.dialog = (LiveCallCreateRoleDialog) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.action = i;
        this.dialog = liveCallCreateRoleDialog;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        int i = this.action;
        LiveCallCreateRoleDialog liveCallCreateRoleDialog = this.dialog;
        if (i == 0) {
            LiveCallCreateRoleDialog.onCloseClick(view, liveCallCreateRoleDialog);
            return;
        }
        if (i == 1) {
            LiveCallCreateRoleDialog.onConfirmClick(view, liveCallCreateRoleDialog);
            return;
        }
        if (i == 2) {
            LiveCallCreateRoleDialog.onAvatarClick(view, liveCallCreateRoleDialog);
        } else if (i != 3) {
            LiveCallCreateRoleDialog.onBackgroundClick(view, liveCallCreateRoleDialog);
        } else {
            LiveCallCreateRoleDialog.onVoiceClick(view, liveCallCreateRoleDialog);
        }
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
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(RoleDialogClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            // Checked exceptions thrown from the proxied click escape unchanged through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows a throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked generic cast rethrows the original throwable as it is, without wrapping it
        // or declaring it.
        throw (T) thrown;
    }
}
