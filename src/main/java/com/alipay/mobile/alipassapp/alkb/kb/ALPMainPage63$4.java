/*
 * Type token for fastjson. Subclassing TypeReference with Map<String, TabInfo> keeps the generic
 * type at runtime, so JSON can be parsed straight into a map of tab infos keyed by string. It
 * holds the page only as a captured field and adds no behaviour.
 */
package com.alipay.mobile.alipassapp.alkb.kb;

import com.alibaba.fastjson.TypeReference;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.alkb.data.TabInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class ALPMainPage63$4 extends TypeReference<Map<String, TabInfo>>
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Captured page; a redirect supplies it as field index 0.
   */
  final ALPMainPage63 mainPage;

  public ALPMainPage63$4(ALPMainPage63 mainPage)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // An installed patch may supply the captured values instead.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { mainPage });
      if (code != null)
      {
        this.mainPage = (ALPMainPage63) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.mainPage = mainPage;
  }
}
