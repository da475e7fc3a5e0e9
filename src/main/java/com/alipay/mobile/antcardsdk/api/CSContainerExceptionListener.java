/*
 * Default CSEngineExceptionListener whose handlers do nothing unless the static redirectTarget is
 * set. In that case each call goes to PatchProxy with the exception, its declared type and an id.
 * Subclasses override the handlers they need.
 */
package com.alipay.mobile.antcardsdk.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-antcardsdk_api", ExportJarName="api", Level="container", Product="卡片容器(CardSdk)")
public class CSContainerExceptionListener
  implements CSEngineExceptionListener
{
  public static ChangeQuickRedirect redirectTarget;
  
  public CSContainerExceptionListener()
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
  
  /**
   * Extra handler outside the interface; code holding only a CSEngineExceptionListener reference
   * cannot reach it, even though CSCubeException is a CSException.
   */
  public void onCubeException(CSCubeException exception)
  {
    if (redirectTarget != null) {
      PatchProxy.proxy(exception, this, redirectTarget, "1", CSCubeException.class, Void.TYPE);
    }
  }
  
  @Override
  public void onEngineException(CSException exception)
  {
    if (redirectTarget != null) {
      PatchProxy.proxy(exception, this, redirectTarget, "2", CSException.class, Void.TYPE);
    }
  }
}
