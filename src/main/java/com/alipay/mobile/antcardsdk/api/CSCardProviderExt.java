/*
 * Abstract base for CSCardProvider implementations that gives formatCardStyle an empty default, so
 * subclasses override it only when a card's style needs changing. The constructor and the method
 * check the static redirectTarget first and, when it is set, pass their work to PatchProxy under a
 * string id.
 */
package com.alipay.mobile.antcardsdk.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardStyle;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-antcardsdk_api", ExportJarName="api", Level="container", Product="卡片容器(CardSdk)")
public abstract class CSCardProviderExt
  implements CSCardProvider
{
  public static ChangeQuickRedirect redirectTarget;
  
  public CSCardProviderExt()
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
  
  public void formatCardStyle(CSCardStyle style, CSCardInstance instance)
  {
    // Only the hook runs here; with redirectTarget null the call returns without touching style or
    // instance.
    if (redirectTarget != null) {
      PatchProxy.proxy(new Object[] { style, instance, CSCardStyle.class, CSCardInstance.class, Void.TYPE }, this, redirectTarget, "1");
    }
  }
}
