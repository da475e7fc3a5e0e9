package com.alipay.mobile.alipassapp.alkb.card;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-alipassapp", ExportJarName="unknown", Level="product", Product="卡包")
public final class BuildConfig
{
  public static final String APPLICATION_ID = "com.alipay.mobile.alipassapp.alkb.card";
  public static final String BUILD_TYPE = "release";
  public static final String BUNDLE_NAME = "android-phone-wallet-alipassapp";
  public static final String BUNDLE_VERSION = "1.3.6.250818212838";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static ChangeQuickRedirect changeQuickRedirect;
  
  public BuildConfig()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
  }
}
