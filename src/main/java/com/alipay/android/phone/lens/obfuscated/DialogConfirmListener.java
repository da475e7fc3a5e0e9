/*
 * Handles the positive button of a notice dialog by opening picture selection through the task's
 * UI controller. It creates the controller's PicSelector on first use. It clears the controller's
 * operation check if that check still matches this task's expected tag at stage 17. It then starts
 * selection with that check and the controller.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.lens.ui.PicSelector;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.commonui.widget.APNoticePopDialog;

public final class DialogConfirmListener implements APNoticePopDialog.OnClickPositiveListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ShowOperationDialogTask task;

    public DialogConfirmListener(ShowOperationDialogTask task) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{task});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.task = task;
    }

    @Override
    public final void onClick() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // Created lazily and stored on the controller, so later confirmations reuse the same
        // selector.
        if (this.task.uiController.picSelector == null) {
            this.task.uiController.picSelector = new PicSelector(this.task.uiController.activity, false);
        }
        // The tag and stage comparison and the reset happen under the check object's lock, so
        // another thread holding that lock cannot change the check in between; a different tag or
        // stage leaves the check untouched.
        synchronized (this.task.uiController.operationValidCheck) {
            if (TextUtils.equals(this.task.expectedTag, this.task.uiController.operationValidCheck.currentTag) && this.task.uiController.operationValidCheck.currentStage == 17) {
                this.task.uiController.operationValidCheck.reset();
                LogCatLog.d("EmeraldEyesUiController", "2348_dialog.dismiss, mOperationValidCheck.mCurrentStage=" + this.task.uiController.operationValidCheck.currentStage);
            }
        }
        // Runs outside the lock, whether or not the reset happened.
        this.task.uiController.picSelector.startSelectPicture(this.task.uiController.operationValidCheck, this.task.uiController);
    }
}
