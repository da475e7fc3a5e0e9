/*
 * Groups one output delivered through LUISDKServiceCallback.output: an action type, a message
 * description and a list of response units.
 */
package com.alipay.mobileaix.luisdk;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.lui.util.LUIMessageInfo;

import java.util.List;

@MpaasClassInfo(ExportJarName="internalapi", Level="container", BundleName="android-phone-wallet-mobileaix", Product="MaiDecision")
public class LUISDKResponseInfo
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public String actionType;
  public LUIMessageInfo messageInfo;
  /**
   * This field starts null because nothing here initialises it, so readers must check it before
   * iterating.
   */
  public List<LUISDKResponseUnit> units;
  
  public LUISDKResponseInfo()
  {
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
