package com.alipay.android.phone.mobilesdk.monitorsdk.biz;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-common-changeprotection", ExportJarName = "unknown", Level="product",Product="")
public final class BuildConfig {

  public static ChangeQuickRedirect changeQuickRedirect;

  
  public static final boolean DEBUG = false;
  
  public static final String APPLICATION_ID = "com.alipay.android.phone.mobilesdk.monitorsdk.biz";
  
  public static final String BUILD_TYPE = "release";
  
  public static final String FLAVOR = "";
  
  public static final int VERSION_CODE = 1;
  
  public static final String VERSION_NAME = "1.0";
  public static final String BUNDLE_VERSION = "1.0.0.250710110416";
  public static final String BUNDLE_NAME = "android-phone-common-changeprotection";

  public BuildConfig() {
    if (changeQuickRedirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }
  }
}
