/*
 * Show/hide listener for the flex extended area. It forwards each status change to the page's
 * onFlexExtendedStatusChange, always passing 2 as the second argument alongside the shown flag. A
 * redirect that reports the call as supported stops the forward.
 */
package com.alipay.mobile.alipassapp.alkb.kb;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.alkb.flex.FlexExtendedInterface;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class ALPMainPage63$9
  implements FlexExtendedInterface.OnFlexExtendedShowHide
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final ALPMainPage63 mainPage;

  public ALPMainPage63$9(ALPMainPage63 mainPage)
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
  public void statusChange(boolean shown)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(Boolean.valueOf(shown), this, redirect, "1", boolean.class, void.class).isSupported)
    {
      return;
    }
    // The shown flag passes through unchanged; the constant 2 is the only thing this listener adds
    // to the call.
    this.mainPage.onFlexExtendedStatusChange(shown, 2);
  }
}
