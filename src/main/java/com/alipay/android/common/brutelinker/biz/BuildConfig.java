package com.alipay.android.common.brutelinker.biz;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-common-BruteLinker", ExportJarName="unknown", Level="product", Product=":android-common-BruteLinker")
public final class BuildConfig {
    public static final String BUNDLE_NAME = "android-common-BruteLinker";
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.alipay.android.common.brutelinker.biz";
  public static final String BUILD_TYPE = "release";
    public static final String BUNDLE_VERSION = "1.0.0.250606165341";
  public static ChangeQuickRedirect instantRunRedirect;

  public BuildConfig() {
    ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
    if (changeQuickRedirect != null) {
      ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0");
      if (proxy != null) {
        proxy.afterSuper(this);
        return;
      }
    }
  }
}
