package com.alipay.mobile.scan.lens;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public final class R$string {

  /**
   * Returns early when a patch supplies a ConstructorCode.
   */
  public R$string() {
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
   * String ids run sequentially from 0x48060000. They are read at run time because the fields are
   * not final.
   */
  public static int camera_no_permission = 0x48060000;
  public static int confirm = 0x48060001;
  public static int scan_back = 0x48060002;
}
