package com.zenrotro.opensdk.common;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "common-MediaFlow", ExportJarName = "unknown", Level = "base-component", Product = "音视频播放")
public final class R {
  // Hot-patch hook; when set, calls may be redirected to a patch.
  public static ChangeQuickRedirect changeQuickRedirect;

  public R() {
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
