/*
 * Handles the negative button of a notice dialog raised by a ShowOperationDialogTask. It dismisses
 * the dialog and, if the UI controller's operation check still carries the task's tag and sits at
 * stage 17, resets that check. The variant only chooses the order of these steps: variant 0
 * dismisses first, and any other value resets first and dismisses last. The tag test, stage test
 * and reset run while holding the check object's lock, so they form one step against other code
 * that locks the same object.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.commonui.widget.APNoticePopDialog;

public final class NegativeClickListener implements APNoticePopDialog.OnClickNegativeListener {
   public static ChangeQuickRedirect patchRedirect;
   public final int variant;
   public final APNoticePopDialog dialog;
   public final ShowOperationDialogTask owner;

   /**
    * Redirect constructor code yields field values in the order variant, dialog, owner, which
    * differs from the parameter order.
    */
   public NegativeClickListener(ShowOperationDialogTask owner, APNoticePopDialog dialog, int variant) {
      if (patchRedirect != null) {
         ConstructorCode localConstructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{owner, dialog, variant});
         if (localConstructorCode != null) {
            this.variant = (Integer)localConstructorCode.getFieldValue(0);
            this.dialog = (APNoticePopDialog)localConstructorCode.getFieldValue(1);
            this.owner = (ShowOperationDialogTask)localConstructorCode.getFieldValue(2);
            localConstructorCode.afterSuper(this);
            return;
         }
      }

      this.variant = variant;
      this.owner = owner;
      this.dialog = dialog;
   }

   @Override
   public void onClick() {
      if (patchRedirect != null) {
         PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, patchRedirect, "1", void.class);
         if (localPatchProxyResult.isSupported) {
            return;
         }
      }

      switch(this.variant) {
         case 0:
            dialog.dismiss();
            synchronized(this.owner.uiController.operationValidCheck) {
               // Both conditions must hold. A matching tag at a stage other than 17, or stage 17
               // under another tag, leaves the check untouched. TextUtils.equals treats two null
               // tags as equal.
               if (TextUtils.equals(this.owner.expectedTag, this.owner.uiController.operationValidCheck.currentTag) && this.owner.uiController.operationValidCheck.currentStage == 17) {
                  this.owner.uiController.operationValidCheck.reset();
                  // The stage is read after reset, so the log shows the reset value rather than
                  // 17.
                  LogCatLog.d("EmeraldEyesUiController", "2333_dialog.dismiss, mOperationValidCheck.mCurrentStage=" + this.owner.uiController.operationValidCheck.currentStage);
               }
            }
            break;
         default:
            synchronized(this.owner.uiController.operationValidCheck) {
               // Same test as variant 0, but done before dismissing, so the check is already reset
               // when the dismiss runs.
               if (TextUtils.equals(this.owner.expectedTag, this.owner.uiController.operationValidCheck.currentTag) && this.owner.uiController.operationValidCheck.currentStage == 17) {
                  this.owner.uiController.operationValidCheck.reset();
                  LogCatLog.d("EmeraldEyesUiController", "2368_dialog.dismiss, mOperationValidCheck.mCurrentStage=" + this.owner.uiController.operationValidCheck.currentStage);
               }
            }

            this.dialog.dismiss();
            return;
      }
   }
}
