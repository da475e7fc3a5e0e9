/*
 * Handles the positive button of the prompt dialog built by AddToHomePromptUtil. It keeps the
 * dialog and callback given at construction, and on click closes the dialog and then asks the
 * callback to go to editing.
 */
package com.alipay.android.phone.home.util;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUNoticeDialog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome", BundleName="android-phone-wallet-openplatformhome")
public class PositiveClickListener
  implements AUNoticeDialog.OnClickPositiveListener
{
  public static ChangeQuickRedirect redirectTarget;
  /**
   * Final and set once, from the constructor arguments or from a patch.
   */
  public final AUNoticeDialog dialog;
  public final AddToHomePromptUtil.PromptCallBack callBack;
  
  public PositiveClickListener(AUNoticeDialog dialog, AddToHomePromptUtil.PromptCallBack callBack)
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      // When a patch handles construction, the fields come from its values by index, 0 for dialog
      // and 1 for callBack, not from the arguments directly.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { dialog, callBack });
      if (code != null)
      {
        this.dialog = (AUNoticeDialog) code.getFieldValue(0);
        this.callBack = (AddToHomePromptUtil.PromptCallBack) code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.dialog = dialog;
    this.callBack = callBack;
  }
  
  @Override
  public void onClick()
  {
    ChangeQuickRedirect redirect = redirectTarget;
    // If a patch supports this click, the dialog stays open and onGoToEdit is not called.
    if ((redirect != null) && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
      return;
    }
    // The dismiss comes first, so onGoToEdit starts with the dialog already closed; a null
    // callBack fails only after that.
    this.dialog.dismiss();
    this.callBack.onGoToEdit();
  }
}
