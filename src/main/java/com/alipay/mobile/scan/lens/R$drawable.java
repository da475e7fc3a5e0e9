package com.alipay.mobile.scan.lens;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public final class R$drawable {

  /**
   * A patched constructor returns early here.
   */
  public R$drawable() {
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
   * Ids are read at run time, not inlined. They share the 0x4803 prefix and count up from zero.
   */
  public static int bg_lens_top_mask = 0x48030000;
  public static int bg_mask_view = 0x48030001;
  public static int cancel_new = 0x48030002;
}
