/*
 * Advertisement show-notify listener whose onShow does nothing of its own. The show flag is passed
 * to changeQuickRedirect only when one is installed, so any reaction to an ad being shown must
 * come from there.
 */
package com.alipay.mobile.alipassapp.alkb.kb;

import com.alipay.android.phone.businesscommon.advertisement.ui.APAdvertisementView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class ALPMainPage63$8
  implements APAdvertisementView.IonShowNotify
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final ALPMainPage63 mainPage;

  public ALPMainPage63$8(ALPMainPage63 mainPage)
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

  @Override
  public void onShow(boolean shown)
  {
    // Without a redirect the call returns with no effect. With one, its result is ignored, because
    // there is no body to skip.
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxy.proxy(Boolean.valueOf(shown), this, redirect, "1", boolean.class, void.class);
    }
  }
}
