package com.alipay.mobile.scan.lens;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * A non-null ConstructorCode from the patch hook runs after super and ends the constructor early.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public final class R$color {

  public R$color() {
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
   * These fields are not final, so callers read the ids at run time rather than inlining them.
   */
  public static int black = 0x48010000;
  public static int purple_200 = 0x48010001;
  public static int purple_500 = 0x48010002;
  public static int purple_700 = 0x48010003;
  public static int teal_200 = 0x48010004;
  public static int teal_700 = 0x48010005;
  public static int white = 0x48010006;
}
