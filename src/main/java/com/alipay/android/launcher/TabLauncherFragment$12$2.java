/*
 * Click listener passed with the cancel text to the dialog shown by TabLauncherFragment$12; its
 * body does no work, so a click only passes through the PatchProxy and DexAOP hooks. The task
 * writes its "shortcut" preference before showing the dialog, so after a cancel a later run of
 * that task still returns at its preference check.
 */
package com.alipay.android.launcher;

import android.content.DialogInterface;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnClickListener_onClick_androidcontentDialogInterface_int_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
public class TabLauncherFragment$12$2
  implements DialogInterface.OnClickListener, DialogInterface$OnClickListener_onClick_androidcontentDialogInterface_int_stub
{
  public static ChangeQuickRedirect redirectTarget;
  final TabLauncherFragment$12 shortcutTask;
  
  /**
   * The task reference comes from the argument, or from index 0 of a non-null ConstructorCode when
   * PatchProxy handles id "0".
   */
  public TabLauncherFragment$12$2(TabLauncherFragment$12 param12)
  {
    if (redirectTarget != null)
    {
      ConstructorCode localConstructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[] { param12 });
      if (localConstructorCode != null)
      {
        this.shortcutTask = (TabLauncherFragment$12)localConstructorCode.getFieldValue(0);
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    this.shortcutTask = param12;
  }
  
  // Cancel does nothing beyond giving a patch the chance to run
  private void __onClick_stub_private(DialogInterface paramDialogInterface, int paramInt)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { paramDialogInterface, paramInt, DialogInterface.class, int.class, void.class }, this, redirectTarget, "2").isSupported)) {
      return;
    }
  }
  
  @Override
  public void __onClick_stub(DialogInterface paramDialogInterface, int paramInt)
  {
    // Id "1" lets __onClick_stub be taken over on its own, before the body's id "2" is offered.
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { paramDialogInterface, paramInt, DialogInterface.class, int.class, void.class }, this, redirectTarget, "1").isSupported)) {
      return;
    }
    __onClick_stub_private(paramDialogInterface, paramInt);
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    try
    {
      if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { paramDialogInterface, paramInt, DialogInterface.class, int.class, void.class }, this, redirectTarget, "3").isSupported)) {
        return;
      }
      // A subclass runs the empty body directly; an exact instance always goes to the DexAOP click
      // proxy, with no sFlag check.
      if (getClass() != TabLauncherFragment$12$2.class)
      {
        __onClick_stub_private(paramDialogInterface, paramInt);
        return;
      }
      DexAOPEntry.android_content_DialogInterface_OnClickListener_onClick_proxy(TabLauncherFragment$12$2.class, this, paramDialogInterface, paramInt);
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  // Rethrows any throwable unchanged, without declaring checked exceptions
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T
  {
    throw (T)paramThrowable;
  }
}
