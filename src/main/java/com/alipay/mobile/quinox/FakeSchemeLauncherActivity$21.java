package com.alipay.mobile.quinox;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.impl.SchemeUtil;

/**
 * Runs later. When shouldBackHomeDefault holds, it always calls addBackHomeDeFaultBehavior() with 0, then goes home only if
 * the config says so.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class FakeSchemeLauncherActivity$21 implements Runnable {
  // Hotpatch hook; when set, a patch may take over the calls below.
  public static ChangeQuickRedirect quickRedirect;

  final FakeSchemeLauncherActivity activity;

  public FakeSchemeLauncherActivity$21(FakeSchemeLauncherActivity activity) {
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
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported)
      return; 
    if (this.activity.shouldBackHomeDefault) {
      // This runs whatever the config value is, and before it is read.
      this.activity.addBackHomeDeFaultBehavior(0);
      // A missing key falls back to "", so the default is to stay. The match is case-sensitive, so
      // only "YES" goes home.
      if ("YES".equals(SchemeUtil.getDefaultSpConfig(this.activity, "CFG_SCHEME_BACK_HOME_DEFAULT", "")))
        this.activity.backToHome(); 
    } 
  }
}
