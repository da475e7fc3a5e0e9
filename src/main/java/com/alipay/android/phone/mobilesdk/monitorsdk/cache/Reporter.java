/*
 * Abstract base for cached monitor units. It holds only the public isReport flag, which marks
 * whether a unit has been sent; Cost's report() sets it after sending its steps.
 */
package com.alipay.android.phone.mobilesdk.monitorsdk.cache;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-common-changeprotection", ExportJarName = "unknown", Level="product",Product="")
public abstract class Reporter {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * 是否已经上报了
   */
  public boolean isReport;

  /**
   * This runs before any subclass constructor body. If the hook returns a ConstructorCode, that
   * code takes over.
   */
  public Reporter() {
    if (changeQuickRedirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }
  }
}
