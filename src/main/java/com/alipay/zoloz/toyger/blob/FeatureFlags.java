/*
 * Process-wide holder of a single enabled switch. A static instance is created at class load, and
 * getInstance returns it unless an active patch redirect supplies another object.
 */
package com.alipay.zoloz.toyger.blob;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Product = "人脸识别", Level = "base-component", BundleName = "android-phone-zoloz-zolozbiometric_build")
public final class FeatureFlags {
  // Hot-patch redirect hook
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The constructor is public, so other instances can exist, but getInstance hands out only this
   * one.
   */
  protected static FeatureFlags instance = new FeatureFlags();
  public boolean enabled;

  public FeatureFlags() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "1");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    // Skipped when a patch handles construction, which still leaves the field at its Java default
    // of false.
    enabled = false;
  }

  public static FeatureFlags getInstance() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult patchResult = PatchProxy.proxy(null, redirect, "2", FeatureFlags.class);
      if (patchResult.isSupported) {
        return (FeatureFlags) patchResult.result;
      }
    }
    return instance;
  }
}
