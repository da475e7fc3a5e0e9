/*
 * Shows the country calling-code dialog as a Runnable. The constructor captures the RegionChoice,
 * the dialog callback and the Context. run hands the callback to RegisterRegionCodeDialog, builds
 * a dialog on the captured Context and shows it. RegionChoice.popupRegionCodeDialog creates this
 * object and posts it through ThreadUtils.runUIThread.
 */
package com.evdetra.account.register;

import android.content.Context;

import com.ali.user.mobile.log.AliUserLog;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 在UI线程上展示国家区号列表
 */
@MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount",
        ExportJarName = "api",
        Level = "product",
        Product = "\u767b\u5f55"
)
public class RegionChoice$1 implements Runnable_run__stub, Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;
  final RegionChoice regionChoice;
  final RegisterRegionCodeDialog.RegionCodeCallback callBackListener;
  final Context context;

  /**
   * When the patch hook returns a ConstructorCode, the three final fields are filled from its
   * values in argument order and afterSuper runs. Otherwise they take the arguments as given, so
   * each path assigns each final field once.
   */
  public RegionChoice$1(RegionChoice regionChoice, RegisterRegionCodeDialog.RegionCodeCallback callBackListener, Context context) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{regionChoice, callBackListener, context});
      if (code != null) {
        this.regionChoice = (RegionChoice) code.getFieldValue(0);
        this.callBackListener = (RegisterRegionCodeDialog.RegionCodeCallback) code.getFieldValue(1);
        this.context = (Context) code.getFieldValue(2);
        code.afterSuper(this);
        return;
      }
    }
    this.regionChoice = regionChoice;
    this.callBackListener = callBackListener;
    this.context = context;
  }

  private void __run_stub_private() {
    try {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
        return;
      }
      try {
        // The callback goes through the static setter rather than the dialog constructor, and it
        // is set before the dialog is built.
        RegisterRegionCodeDialog.setRegionCodeCallback(callBackListener);
        AliUserLog.e("chooseRegionCode", "Load Dialog");
        RegisterRegionCodeDialog dialog = new RegisterRegionCodeDialog(context);
        DexAOPEntry.android_app_Dialog_show_proxy(dialog);
      } catch (Exception exception) {
        AliUserLog.e("RegionChoice", exception);
      }
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  @Override
  public void __run_stub() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
      return;
    }
    __run_stub_private();
  }

  @Override
  public void run() {
    try {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
        return;
      }
      // When the tested bit of DexAOPCenter.sFlag is on and this object is exactly this class, the
      // call is routed through DexAOPEntry instead of running the body directly.
      if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RegionChoice$1.class) {
        DexAOPEntry.java_lang_Runnable_run_proxy(RegionChoice$1.class, this);
        return;
      }
      __run_stub_private();
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  // rethrows any throwable unchecked
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable is thrown as is, checked or not.
    throw (T) thrown;
  }
}
