/*
 * Checked exception used across the card API, built from a message alone or from a message plus a
 * cause. Each constructor calls the superclass first. Then, when the static redirectTarget is set,
 * it hands its arguments to PatchProxy under its own id and runs afterSuper on any ConstructorCode
 * returned.
 */
package com.alipay.mobile.antcardsdk.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-antcardsdk_api", ExportJarName="api", Level="container", Product="卡片容器(CardSdk)")
public class CSException
  extends Exception
{
  public static ChangeQuickRedirect redirectTarget;
  
  public CSException(String message)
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
  
  public CSException(String message, Throwable cause)
  {
    super(message, cause);
    // Uses id "1" and passes both arguments, where the message-only constructor uses "0" with the
    // message alone.
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[] { message, cause });
      if (code != null) {
        code.afterSuper(this);
      }
    }
  }
}
