package io.noties.markwon.ext.tables;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-markwon_ext", BundleName = "android-phone-wallet-markwon_ext")
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "io.noties.markwon.ext.tables";
  public static final String BUILD_TYPE = "release";
  public static final String BUNDLE_NAME = "android-phone-wallet-markwon_ext";
  public static final String BUNDLE_VERSION = "1.0.0.250529211959";
  public static ChangeQuickRedirect changeQuickRedirect;

  public BuildConfig() {
    ChangeQuickRedirect changeQuickRedirect = BuildConfig.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }
}
