/*
 * Mutable holder grouping a service identifier, template info, a CSJSApiListener and a completion
 * Callback. The constructor only runs the redirect hook, so every field starts null and callers
 * assign them directly.
 */
package com.alipay.mobile.antcardsdk.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antcardsdk.api.model.card.CSTemplateInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName="android-phone-wallet-antcardsdk_api", ExportJarName="api", Level="container", Product="卡片容器(CardSdk)")
public class CSJSServiceConfig
{
  public static ChangeQuickRedirect redirectTarget;
  public CSJSServiceConfig.Callback callback;
  public CSJSApiListener jsApiListener;
  public String serviceIdentifier;
  public CSTemplateInfo templateInfo;
  
  public CSJSServiceConfig()
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
  }
  
  @MpaasClassInfo(BundleName="android-phone-wallet-antcardsdk_api", ExportJarName="api", Level="container", Product="卡片容器(CardSdk)")
  public static abstract interface Callback
  {
    /**
     * Reports completion as a success flag plus a result map.
     */
    public abstract void callback(boolean success, Map<String, Object> result);
  }
}
