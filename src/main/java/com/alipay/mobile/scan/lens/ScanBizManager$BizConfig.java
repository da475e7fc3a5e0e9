/*
 * Holds the page-listener setup for one scan tab. ScanBizManager.init sets the class name, loads
 * that class by reflection and stores the new instance here.
 */
package com.alipay.mobile.scan.lens;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.scan.arplatform.config.PageListener;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public class ScanBizManager$BizConfig {

  public ScanBizManager$BizConfig() {
    if (changeQuickRedirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }
  }

  public static ChangeQuickRedirect changeQuickRedirect;


  public String pageListenerClassName;
  /**
   * Stays null if loading, instantiating or casting the named class fails in ScanBizManager.init.
   */
  public PageListener pageListener;
}
