/*
 * Shows a two-button notice dialog whose texts are looked up through HomeLanguageUtils by resource
 * id. Each button gets its own listener object, and both hold the same dialog and PromptCallBack.
 * Pressing either button dismisses the dialog and then calls the callback: the positive button
 * calls onGoToEdit and the negative button calls onCancel.
 */
package com.alipay.android.phone.home.util;

import android.content.Context;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUNoticeDialog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome", BundleName="android-phone-wallet-openplatformhome")
public class AddToHomePromptUtil
{
  /**
   * Patch hook; index "0" is the constructor and "1" is showPromptDialog.
   */
  public static ChangeQuickRedirect redirectTarget;
  
  public AddToHomePromptUtil()
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
  }
  
  /**
   * Returns as soon as the dialog is shown; the callback fires later, from whichever button is
   * pressed.
   */
  public static void showPromptDialog(Context context, PromptCallBack callBack)
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      // arguments, then their types, then the return type
      Object[] args = new Object[] { context, callBack, Context.class, PromptCallBack.class, void.class };
      // A supported patch replaces the whole display, so neither the dialog nor the listeners are
      // created.
      if (PatchProxy.proxy(args, null, redirect, "1").isSupported) {
        return;
      }
    }
    // All four texts are resolved with the caller's context through the shared HomeLanguageUtils
    // holder.
    AUNoticeDialog dialog = new AUNoticeDialog(context, HomeLanguageUtils.Holder.INSTANCE.getString(context, 856162435),
        HomeLanguageUtils.Holder.INSTANCE.getString(context, 856162434), HomeLanguageUtils.Holder.INSTANCE.getString(context, 856162436),
        HomeLanguageUtils.Holder.INSTANCE.getString(context, 856162433), true);
    // Both listeners get the same dialog instance, so either button can dismiss it before
    // notifying the callback.
    dialog.setPositiveListener(new PositiveClickListener(dialog, callBack));
    dialog.setNegativeListener(new NegativeClickListener(dialog, callBack));
    // The dialog is shown through the DexAOPEntry proxy rather than by calling show() directly.
    DexAOPEntry.android_app_Dialog_show_proxy(dialog);
  }
  
  @MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome", BundleName="android-phone-wallet-openplatformhome")
  public interface PromptCallBack
  {
    void onCancel();
    
    void onGoToEdit();
  }
}
