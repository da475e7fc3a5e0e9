/*
 * Plain data holder for one card's generated text, template data, action type and error state,
 * with public mutable fields.
 */
package com.alipay.mobileaix.luisdk;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="internalapi", Level="container", BundleName="android-phone-wallet-mobileaix", Product="MaiDecision")
public class LUISDKCardInfo
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public String actionType;
  public String templateData;
  public String genText;
  /**
   * errorCode is a plain int with no constants attached here, so it reads 0 until a caller assigns
   * it.
   */
  public int errorCode;
  public String errorMsg;
  
  public LUISDKCardInfo()
  {
    // When the static redirect is set and PatchProxy returns constructor code, that code runs on
    // this instance and the constructor returns early. Otherwise the constructor does nothing.
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }
}
