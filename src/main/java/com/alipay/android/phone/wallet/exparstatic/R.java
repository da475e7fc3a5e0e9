package com.alipay.android.phone.wallet.exparstatic;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class R
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public R()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect == null) {
      return;
    }
    ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0");
    if (constructorCode == null) {
      return;
    }
    constructorCode.afterSuper(this);
  }
}
