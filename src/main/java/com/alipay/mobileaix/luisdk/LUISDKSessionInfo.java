/*
 * Describes a session to be created: its id, its agent and scene codes and free-form string
 * parameters. It is passed, together with a separate sessionId, to LUISDKService.createSession.
 */
package com.alipay.mobileaix.luisdk;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(ExportJarName="internalapi", Level="container", BundleName="android-phone-wallet-mobileaix", Product="MaiDecision")
public class LUISDKSessionInfo
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * createSession also takes sessionId as its own argument, and nothing here ties this field to
   * that argument.
   */
  public String sessionId;
  public String agentId;
  public String sceneCode;
  public Map<String, String> extParams;
  
  public LUISDKSessionInfo()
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
