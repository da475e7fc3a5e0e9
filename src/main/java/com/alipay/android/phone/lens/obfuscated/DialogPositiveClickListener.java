/*
 * Handles the positive button of a notice dialog. Under a lock on the controller's operation
 * check, it resets that check when the expected tag still matches the current tag and the stage is
 * 17. It then opens a picture selector, creating the selector on first use. The listener holds
 * only the task it was given, and reaches the controller, the tag and the check through that task.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.EmeraldEyesUiController;
import com.alipay.android.phone.lens.ui.PicSelector;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.commonui.widget.APNoticePopDialog;

public final class DialogPositiveClickListener implements APNoticePopDialog.OnClickPositiveListener {
   // Patch redirect; when set, calls are routed through PatchProxy.
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Read on every click to reach the controller and the expected tag, so it must be non-null by
    * the time the dialog button is pressed.
    */
   public ShowOperationDialogTask binding;

   public DialogPositiveClickListener(ShowOperationDialogTask binding) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{binding});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.binding = binding;
   }

   @Override
   public final void onClick() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
         return;
      }
      // Locking on the check object makes the tag comparison, the stage read and the reset one
      // step for any other code that synchronizes on the same object.
      synchronized(this.binding.uiController.operationValidCheck) {
         // TextUtils.equals treats two nulls as equal, so a null expected tag matches a null
         // current tag.
         if (TextUtils.equals(this.binding.expectedTag, this.binding.uiController.operationValidCheck.currentTag)) {
            int finish = this.binding.uiController.operationValidCheck.currentStage;
            // Only stage 17 triggers the reset. Any other stage leaves the check untouched, but
            // the picker below still opens.
            if (finish == 17) {
               this.binding.uiController.operationValidCheck.reset();
               LogCatLog.d("EmeraldEyesUiController", "2381_dialog.dismiss, mOperationValidCheck.mCurrentStage=" + this.binding.uiController.operationValidCheck.currentStage);
            }
         }
      }

      EmeraldEyesUiController picSelector = this.binding.uiController;
      // The selector is stored on the controller, so later clicks reuse the same instance.
      if (picSelector.picSelector == null) {
         picSelector.picSelector = new PicSelector(picSelector.activity, false);
      }

      // Runs outside the lock and whether or not the reset happened.
      picSelector.picSelector.startSelectPicture(picSelector.operationValidCheck, picSelector);
   }
}
