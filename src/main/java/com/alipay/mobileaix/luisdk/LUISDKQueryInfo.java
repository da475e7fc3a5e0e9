/*
 * Carries one query sent into a session: its text and type, the chat it belongs to, free-form
 * string parameters and, optionally, further queries of the same type.
 */
package com.alipay.mobileaix.luisdk;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Map;

@MpaasClassInfo(ExportJarName="internalapi", Level="container", BundleName="android-phone-wallet-mobileaix", Product="MaiDecision")
public class LUISDKQueryInfo
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public String chatId;
  /**
   * Each element is itself an LUISDKQueryInfo that may carry its own queryList, so queries can
   * nest; nothing here bounds the depth or forbids a list containing its owner.
   */
  public List<LUISDKQueryInfo> queryList;
  public String queryType;
  public String query;
  public Map<String, String> extParams;
  
  public LUISDKQueryInfo()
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
