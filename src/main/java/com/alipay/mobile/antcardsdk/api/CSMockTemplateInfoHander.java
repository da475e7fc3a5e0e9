/*
 * Abstract hook that lets a subclass reshape a CSTemplateInfo: templateInfoFormat receives a
 * CSTemplateInfo.Builder together with an existing CSTemplateInfo and returns a CSTemplateInfo.
 * The base constructor does nothing but run the redirect hook.
 */
package com.alipay.mobile.antcardsdk.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antcardsdk.api.model.card.CSTemplateInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-antcardsdk_api", ExportJarName="api", Level="container", Product="卡片容器(CardSdk)")
public abstract class CSMockTemplateInfoHander
{
  public static ChangeQuickRedirect redirectTarget;
  
  public CSMockTemplateInfoHander()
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
  
  public abstract CSTemplateInfo templateInfoFormat(CSTemplateInfo.Builder builder, CSTemplateInfo templateInfo);
}
