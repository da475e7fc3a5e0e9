package com.zenrotro.opensdk.common;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "common-MediaFlow", ExportJarName = "unknown", Level = "base-component", Product = "音视频播放")
public final class BuildConfig {
  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zenrotro.opensdk.common";
  public static final int VERSION_CODE = 10000;
  public static final String VERSION_NAME = "1.0.0";

  // Hot-patch hook; when set, calls may be redirected to a patch.
  public static ChangeQuickRedirect changeQuickRedirect;

  public BuildConfig() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }
}
