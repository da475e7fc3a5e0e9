/*
 * Button listener whose only effect is to dismiss the dialog it was clicked in; the which argument
 * is never used. A click enters at onClick. For exactly this class, onClick hands the call to
 * DexAOPEntry. For a subclass, it runs the private body directly. __onClick_stub, declared by the
 * stub interface, also ends in that private body. Each method first offers its call to an
 * installed redirect, which can take over the call.
 */
package com.alipay.android.app.template;

import android.content.DialogInterface;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnClickListener_onClick_androidcontentDialogInterface_int_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Dialog button listener that only dismisses the dialog.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-templatemanager", ExportJarName = "api", Level = "base-component", Product = "\u9e1f\u5de2")
public class DynamicTemplateServiceImpl$4$9 implements DialogInterface.OnClickListener,
    DialogInterface$OnClickListener_onClick_androidcontentDialogInterface_int_stub {
  /**
   * Null unless a redirect is installed. When it is set, each method offers its call to PatchProxy
   * under its own id string and returns early if the result reports the call supported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  private final void __onClick_stub_private(DialogInterface dialog, int which) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // Layout of the array passed to the proxy: slots 0 and 1 hold the argument values, slots 2
      // and 3 their parameter types, and slot 4 the return type.
      Object[] args = new Object[5];
      args[0] = dialog;
      args[2] = DialogInterface.class;
      args[1] = which;
      args[3] = int.class;
      args[4] = void.class;
      if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
        return;
      }
    }
    dialog.dismiss();
  }

  @Override
  public final void __onClick_stub(DialogInterface dialog, int which) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] args = new Object[5];
      args[0] = dialog;
      args[2] = DialogInterface.class;
      args[1] = which;
      args[3] = int.class;
      args[4] = void.class;
      if (PatchProxy.proxy(args, this, redirect, "0").isSupported) {
        return;
      }
    }
    __onClick_stub_private(dialog, which);
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    try {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
        Object[] args = new Object[5];
        args[0] = dialog;
        args[2] = DialogInterface.class;
        args[1] = which;
        args[3] = int.class;
        args[4] = void.class;
        if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
          return;
        }
      }
      // A subclass skips the interception entry and runs the body directly, so only this exact
      // class is routed through DexAOPEntry.
      if (getClass() != DynamicTemplateServiceImpl$4$9.class) {
        __onClick_stub_private(dialog, which);
        return;
      }
      DexAOPEntry.android_content_DialogInterface_OnClickListener_onClick_proxy(DynamicTemplateServiceImpl$4$9.class,
          this, dialog, which);
    } catch (Throwable undeclared$) {
      // rethrow$ never returns. The throw here only satisfies the compiler, while the original
      // Throwable, checked or not, propagates unwrapped.
      throw rethrow$(undeclared$);
    }
  }

  /**
   * The unchecked generic cast lets any Throwable escape a method that declares none. Because of
   * erasure, no cast happens at run time.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
