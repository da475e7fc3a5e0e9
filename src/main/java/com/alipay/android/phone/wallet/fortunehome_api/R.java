package com.alipay.android.phone.wallet.fortunehome_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", BundleName = "android-phone-wallet-fortunehome_api", Product = ":android-phone-wallet-fortunehome_api")
public final class R {
  public static ChangeQuickRedirect changeQuickRedirect;
  public R(){
  ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
  if (changeQuickRedirect == null) {
    return;
  }
  ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
  if (constructorCode == null) {
    return;
  }
  constructorCode.afterSuper(this);
}

}
