/*
 * Runnable, posted on the main looper by ActionSheetFunc.execute, that builds and shows an
 * AUListDialog listing the collected button texts. It reads the context through
 * ActionSheetFunc.access$000 and shows nothing when that is null, for example after onDestory.
 * Taps are handled by ActionSheetFunc$1$1, which reaches back through this object to the callback.
 * Any throwable from the body is rethrown unchanged through rethrow$.
 */
package com.alipay.mobile.alipassapp.alkb.func;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.antui.dialog.AUListDialog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class ActionSheetFunc$1
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Button texts in the order they appeared in buttonList; may be empty when no entry had a text
   * key.
   */
  final ArrayList items;
  /**
   * Source of the context and callback, both read through its static accessors.
   */
  final ActionSheetFunc sheetFunc;
  
  public ActionSheetFunc$1(ActionSheetFunc paramActionSheetFunc, ArrayList paramArrayList)
  {
    ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
    if (localChangeQuickRedirect != null)
    {
      ConstructorCode localConstructorCode = PatchProxy.proxy(localChangeQuickRedirect, "0", new Object[] { paramActionSheetFunc, paramArrayList });
      if (localConstructorCode != null)
      {
        // Hook-supplied values: slot 0 is the list and slot 1 the ActionSheetFunc, the reverse of
        // the argument order.
        this.items = ((ArrayList)localConstructorCode.getFieldValue(0));
        this.sheetFunc = ((ActionSheetFunc)localConstructorCode.getFieldValue(1));
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    this.sheetFunc = paramActionSheetFunc;
    this.items = paramArrayList;
  }
  
  private void __run_stub_private()
  {
    try
    {
      ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
      if ((localChangeQuickRedirect != null) && (PatchProxy.proxy(this, localChangeQuickRedirect, "2", void.class).isSupported)) {
        return;
      }
      // A null context means no dialog; the check and the constructor each call access$000, so
      // each reads the field at that moment.
      if (ActionSheetFunc.access$000(this.sheetFunc) != null) {
        try
        {
          AUListDialog localAUListDialog = new AUListDialog(ActionSheetFunc.access$000(this.sheetFunc), this.items);
          // The listener holds this runnable, so the callback is looked up when an item is tapped,
          // not now.
          localAUListDialog.setOnItemClickListener(new ActionSheetFunc$1$1(this));
          // The sheet can be dismissed by the back key or by touching outside it.
          localAUListDialog.setCancelable(true);
          localAUListDialog.setCanceledOnTouchOutside(true);
          // show goes through DexAOPEntry's Dialog proxy; an exception from building or showing
          // the dialog is logged under ActionSheetFunc and the runnable ends normally.
          DexAOPEntry.android_app_Dialog_show_proxy(localAUListDialog);
        }
        catch (Exception localException)
        {
          AlipassLogger.error("ActionSheetFunc", localException);
        }
      }
    }
    catch (Throwable localThrowable)
    {
      throw rethrow$(localThrowable);
    }
  }
  
  @Override
  public void __run_stub()
  {
    ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
    if ((localChangeQuickRedirect != null) && (PatchProxy.proxy(this, localChangeQuickRedirect, "1", void.class).isSupported)) {
      return;
    }
    __run_stub_private();
  }
  
  @Override
  public void run()
  {
    try
    {
      ChangeQuickRedirect localChangeQuickRedirect = patchRedirect;
      if ((localChangeQuickRedirect != null) && (PatchProxy.proxy(this, localChangeQuickRedirect, "3", void.class).isSupported)) {
        return;
      }
      // With bit 0x2 of DexAOPCenter.sFlag set and an exact class match, the call is routed
      // through DexAOPEntry's Runnable proxy instead of running the body here.
      if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == ActionSheetFunc$1.class))
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(ActionSheetFunc$1.class, this);
        return;
      }
      __run_stub_private();
    }
    catch (Throwable localThrowable)
    {
      throw rethrow$(localThrowable);
    }
  }
  
  // Rethrows any throwable without wrapping it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable paramThrowable) throws T
  {
    throw (T) paramThrowable;
  }
}
