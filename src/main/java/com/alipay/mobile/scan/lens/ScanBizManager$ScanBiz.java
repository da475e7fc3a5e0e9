/*
 * Groups everything for one scan tab: its biz type, widget id, page-listener config and engine
 * config. ScanBizManager.init builds one, fills each field and adds it to the list that getTabs
 * returns.
 */
package com.alipay.mobile.scan.lens;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.scan.ui.ScanBizType;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public class ScanBizManager$ScanBiz {

  public ScanBizManager$ScanBiz() {
    if (changeQuickRedirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }
  }

  public static ChangeQuickRedirect changeQuickRedirect;


  public ScanBizType bizType;
  /**
   * Copied from the ConfigItem that init reads, so it is "10002" for the tab init builds.
   */
  public String widgetId;
  public ScanBizManager$BizConfig bizConfig;
  public ScanBizManager$EngineConfig engineConfig;
}
