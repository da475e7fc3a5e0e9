/*
 * Handles the confirm click of a year-month picker dialog. It reads the chosen year and month
 * string from the dialog's mDatePicker, gives them to the engine's YearMounthPickerCallback and
 * then dismisses the dialog. onClick runs __onClick_stub_private directly for subclasses and
 * routes the exact class through DexAOPEntry. __onClick_stub runs the same body.
 */
package com.alipay.android.app.template;

import android.content.DialogInterface;

import com.alipay.birdnest.api.BirdNestEngine;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnClickListener_onClick_androidcontentDialogInterface_int_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-templatemanager", ExportJarName="api", Level="base-component", Product="鸟巢")
public class DynamicTemplateServiceImpl$4$8
  implements DialogInterface.OnClickListener, DialogInterface$OnClickListener_onClick_androidcontentDialogInterface_int_stub
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public YearMonthPickerDialog dialog;
  public BirdNestEngine.UiWidgetProvider.YearMounthPickerCallback callback;

  /**
   * The dialog and callback are fixed at construction, so this listener serves only the one dialog
   * whose picker it reads.
   */
  public DynamicTemplateServiceImpl$4$8(YearMonthPickerDialog dialog, BirdNestEngine.UiWidgetProvider.YearMounthPickerCallback callback)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { dialog, callback });
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.dialog = dialog;
    this.callback = callback;
  }

  private final void __onClick_stub_private(DialogInterface dialogInterface, int which)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] args = new Object[] { dialogInterface, which, DialogInterface.class, int.class, void.class };
      if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
        return;
      }
    }
	    
    // The which argument is ignored, so any button this listener is attached to reports the
    // current selection. Year and month are read at click time, not when the dialog was opened.
    YearMonthPickerDialog dialog = this.dialog;
    String year = dialog.mDatePicker.getYear();
    String month = dialog.mDatePicker.getMonthStr(true);
    this.callback.onPick(year, month);
    // The dialog is dismissed only after onPick returns. If the callback throws, the exception
    // leaves this method and the dialog stays open.
    dialogInterface.dismiss();
  }

  @Override
  public final void __onClick_stub(DialogInterface dialogInterface, int which)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] args = new Object[] { dialogInterface, which, DialogInterface.class, int.class, void.class };
      if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
        return;
      }
    }
    __onClick_stub_private(dialogInterface, which);
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] args = new Object[] { dialogInterface, which, DialogInterface.class, int.class, void.class };
      if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
        return;
      }
    }
    // Subclasses run the body directly. The exact class always goes through DexAOPEntry, because
    // no DexAOPCenter.sFlag check is made here.
    if (getClass() != DynamicTemplateServiceImpl$4$8.class) {
      __onClick_stub_private(dialogInterface, which);
      return;
    }
    DexAOPEntry.android_content_DialogInterface_OnClickListener_onClick_proxy(DynamicTemplateServiceImpl$4$8.class, this, dialogInterface, which);
  }
}
