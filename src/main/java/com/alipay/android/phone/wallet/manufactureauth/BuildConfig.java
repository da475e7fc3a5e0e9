package com.alipay.android.phone.wallet.manufactureauth;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", BundleName = "android-phone-wallet-manufactureauth", Product = "运动健康")
public final class BuildConfig {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final String APPLICATION_ID = "com.alipay.android.phone.wallet.manufactureauth";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final String BUNDLE_NAME = "android-phone-wallet-manufactureauth";
  public static final String BUNDLE_VERSION = "1.0.0.250624140156";
  
public BuildConfig(){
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
