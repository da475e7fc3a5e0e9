/*
 * Show listener for an APNoticePopDialog that centers the dialog's message text once the dialog
 * appears. dialogType only decides which editor container class has a static field read before the
 * message is adjusted; both branches then do the same centering. onShow passes the call to
 * DexAOPEntry's show proxy unless a patch handles it, and __onShow_stub runs the body directly
 * after its own patch check.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.DialogInterface;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorContainer;
import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorContainerV2;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnShowListener_onShow_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.commonui.widget.APNoticePopDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener,
        DialogInterface$OnShowListener_onShow_androidcontentDialogInterface_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 selects the EmeraldEyesEditorContainer branch and any other value selects the
     * EmeraldEyesEditorContainerV2 branch.
     */
    public final int dialogType;
    /**
     * Dialog whose message view is centered when it is shown; the shown DialogInterface argument
     * itself is never used.
     */
    public final APNoticePopDialog noticeDialog;

    /**
     * If the patch returns a ConstructorCode, dialogType and noticeDialog come from its field
     * values 0 and 1 instead of the arguments.
     */
    public DialogShowListener(APNoticePopDialog noticeDialog, int dialogType) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{noticeDialog, Integer.valueOf(dialogType)});
            if (code != null) {
                this.dialogType = (Integer) code.getFieldValue(0);
                this.noticeDialog = (APNoticePopDialog) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.dialogType = dialogType;
        this.noticeDialog = noticeDialog;
    }

    private final void __onShow_stub_private(DialogInterface dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(dialog, this, redirect, "2", DialogInterface.class, void.class).isSupported) {
            return;
        }
        TextView mDialogMsg = null;
        switch (this.dialogType) {
            case 0:
                // Reading the static field makes sure the editor container class is initialized
                int editorState = EmeraldEyesEditorContainer.ZERO_VALUE;
                TextView msg = this.noticeDialog.getMsg();
                mDialogMsg = msg;
                // getMsg can return null, and in that case the dialog is left unchanged.
                if (msg != null) {
                    // Gravity 17 is Gravity.CENTER (CENTER_VERTICAL 16 | CENTER_HORIZONTAL 1),
                    // which centers the message both horizontally and vertically.
                    mDialogMsg.setGravity(17);
                    return;
                }
                return;
            default:
                // Reading the static field makes sure the editor container class is initialized
                int editorStateV2 = EmeraldEyesEditorContainerV2.DEFAULT_STATE;
                TextView msg2 = this.noticeDialog.getMsg();
                mDialogMsg = msg2;
                // Same null guard and centering as the type 0 branch.
                if (msg2 != null) {
                    mDialogMsg.setGravity(17);
                    return;
                }
                return;
        }
    }

    @Override
    public final void __onShow_stub(DialogInterface dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(dialog, this, redirect, "1", DialogInterface.class, void.class).isSupported) {
            return;
        }
        __onShow_stub_private(dialog);
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(dialog, this, redirect, "3", DialogInterface.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_content_DialogInterface_OnShowListener_onShow_proxy(DialogShowListener.class, this, dialog);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast to T lets checked exceptions pass undeclared; the return type exists only
     * for the throw rethrow$(...) form.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
