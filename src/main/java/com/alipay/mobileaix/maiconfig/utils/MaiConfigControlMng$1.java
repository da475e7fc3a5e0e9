/*
 * Subclasses fastjson's TypeReference so the generic argument ConfigControlInfo stays available at
 * runtime, letting MaiConfigControlMng.init parse its config string straight into that type.
 */
package com.alipay.mobileaix.maiconfig.utils;

import com.alibaba.fastjson.TypeReference;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-mobileaix", Level="container", Product="MaiDecision")
public class MaiConfigControlMng$1
  extends TypeReference<MaiConfigControlMng.ConfigControlInfo>
{
  public static ChangeQuickRedirect changeRedirect;
  
  public MaiConfigControlMng$1(MaiConfigControlMng mng)
  {
    super();
    // When a patch hook is set, it may supply replacement constructor code, which runs once
    // super() has finished.
    ChangeQuickRedirect redirect = changeRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { mng });
      if (code != null) {
        code.afterSuper(this);
      }
    }
  }
}
