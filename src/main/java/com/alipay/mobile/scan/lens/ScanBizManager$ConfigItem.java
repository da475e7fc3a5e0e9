/*
 * Holds the settings of one scan tab. ScanBizManager.getEmeraldEyesConfig fills every field, and
 * init copies only widgetId into the ScanBiz it builds.
 */
package com.alipay.mobile.scan.lens;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public class ScanBizManager$ConfigItem {

  public ScanBizManager$ConfigItem() {
    if (changeQuickRedirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }
  }

  public static ChangeQuickRedirect changeQuickRedirect;


  public String biz;
  public String name;
  public String scanType;
  /**
   * A JSON-style object string with showPay, showPicture, showMore and tabName keys, built by
   * ScanBizManager.getEmeraldEyesConfig(String).
   */
  public String extraInfo;
  public String widgetId;
}
