package com.alipay.mobile.scan.lens;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public final class R$layout {

  /**
   * The patch hook may skip the body.
   */
  public R$layout() {
    if (changeQuickRedirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }
  }

  public static ChangeQuickRedirect changeQuickRedirect;


  /**
   * These fields are non-final, so callers pick up the value at run time instead of a copy inlined
   * at compile time.
   */
  public static int lens_eyes_top_mask_layout = 0x48050000;
  public static int lens_layout = 0x48050001;
}
