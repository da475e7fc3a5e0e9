package com.alipay.mobile.quinox;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Runs later to send the activity home, and only when delayBackToHome holds. It holds the activity
 * until it runs.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class FakeSchemeLauncherActivity$20 implements Runnable {
  // Hotpatch hook; when set, a patch may take over the calls below.
  public static ChangeQuickRedirect quickRedirect;

  final FakeSchemeLauncherActivity activity;

  public FakeSchemeLauncherActivity$20(FakeSchemeLauncherActivity activity) {
    ChangeQuickRedirect redirect = quickRedirect;
    if (redirect != null) {
      // When a patch supplies constructor code, the field comes from the patch and the plain
      // assignment below is skipped.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { activity });
      if (code != null) {
        this.activity = (FakeSchemeLauncherActivity) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.activity = activity;
  }
  
  @Override
  public void run() {
    ChangeQuickRedirect redirect = quickRedirect;
    // A patch that reports itself supported replaces the whole body, including the home check.
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported)
      return; 
    if (this.activity.delayBackToHome)
      this.activity.backToHome(); 
  }
}
