/*
 * CSException subtype that carries a free-form params map and an int type alongside the message.
 * Both fields are public and the constructor leaves them alone, so they start as null and 0 until
 * the thrower sets them.
 */
package com.alipay.mobile.antcardsdk.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName="android-phone-wallet-antcardsdk_api", ExportJarName="api", Level="container", Product="卡片容器(CardSdk)")
public class CSCubeException
  extends CSException
{
  public static ChangeQuickRedirect redirectTarget;
  public Map<String, Object> params;
  public int type;
  
  public CSCubeException(String message)
  {
    super(message);
    // patch hook; Java only allows it once the superclass is built
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { message });
      if (code != null) {
        code.afterSuper(this);
      }
    }
  }
}
