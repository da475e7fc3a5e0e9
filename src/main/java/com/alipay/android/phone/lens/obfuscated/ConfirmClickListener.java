/*
 * Handles the positive button of an APNoticePopDialog shown by a ShowOperationDialogTask. A click
 * first dismisses the dialog. Then, holding the lock of the UI controller's mOperationValidCheck,
 * it resets that check only if the check still carries the task's expected tag and sits at stage
 * 17. Both stage branches act the same way and differ only in their log text.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.commonui.widget.APNoticePopDialog;

public final class ConfirmClickListener implements APNoticePopDialog.OnClickPositiveListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Chooses the branch in onClick: 0 takes the first case, and any other value takes the
     * default.
     */
    public final int stage;
    public final APNoticePopDialog noticeDialog;
    public final ShowOperationDialogTask controller;

    public ConfirmClickListener(ShowOperationDialogTask controller, APNoticePopDialog dialog, int stage) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Returned constructor code supplies all three final fields by index, in place of the
            // constructor arguments.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{controller, dialog, Integer.valueOf(stage)});
            if (code != null) {
                this.stage = (Integer) code.getFieldValue(0);
                this.noticeDialog = (APNoticePopDialog) code.getFieldValue(1);
                this.controller = (ShowOperationDialogTask) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.stage = stage;
        this.controller = controller;
        this.noticeDialog = dialog;
    }

    @Override
    public final void onClick() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            switch (this.stage) {
                case 0:
                    // Dismissal happens before the lock is taken, so the dialog closes even when
                    // the check is left as it is.
                    this.noticeDialog.dismiss();
                    // Holding the check's monitor keeps the tag test, the stage test and the reset
                    // together, so other code locking the same object cannot change them in
                    // between.
                    synchronized (this.controller.uiController.mOperationValidCheck) {
                        // TextUtils.equals treats two nulls as equal, so a null expectedTag
                        // matches a null currentTag. A tag mismatch or any stage other than 17
                        // leaves the check untouched.
                        if (TextUtils.equals(this.controller.expectedTag, this.controller.uiController.mOperationValidCheck.currentTag) && this.controller.uiController.mOperationValidCheck.currentStage == 17) {
                            this.controller.uiController.mOperationValidCheck.reset();
                            LogCatLog.d("EmeraldEyesUiController", "2313_dialog.dismiss, mOperationValidCheck.mCurrentStage=" + this.controller.uiController.mOperationValidCheck.currentStage);
                            return;
                        }
                        return;
                    }
                default:
                    // Same sequence as case 0; only the log line below differs.
                    this.noticeDialog.dismiss();
                    synchronized (this.controller.uiController.mOperationValidCheck) {
                        if (TextUtils.equals(this.controller.expectedTag, this.controller.uiController.mOperationValidCheck.currentTag) && this.controller.uiController.mOperationValidCheck.currentStage == 17) {
                            this.controller.uiController.mOperationValidCheck.reset();
                            LogCatLog.d("EmeraldEyesUiController", "2405_dialog.dismiss, mOperationValidCheck.mCurrentStage=" + this.controller.uiController.mOperationValidCheck.currentStage);
                            return;
                        }
                        return;
                    }
            }
        }
    }
}
