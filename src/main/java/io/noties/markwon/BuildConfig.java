package io.noties.markwon;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="android-phone-wallet-markdown", Product="全局搜索")
public final class BuildConfig
{
  public static final String BUILD_TYPE = "release";
  public static final String BUNDLE_NAME = "android-phone-wallet-markdown";
  public static final String BUNDLE_VERSION = "1.0.0.250519195532";
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "io.noties.markwon";
  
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
