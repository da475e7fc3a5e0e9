/*
 * Describes a scan engine by a type string and a class name, and resolves the class lazily by
 * reflection, caching the first successful lookup. ScanBizManager.init sets type and
 * mEngineClassName directly; the name field is package-private, so only code in this package can
 * set it.
 */
package com.alipay.mobile.scan.lens;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public class ScanBizManager$EngineConfig {

  public ScanBizManager$EngineConfig() {
    if (changeQuickRedirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }
  }

  public static ChangeQuickRedirect changeQuickRedirect;

  public static final String TAG = "EngineConfig";

  public String type;
  String mEngineClassName;
  private Class<? extends BQCScanEngine> engineClass;

  /**
   * Returns the cached class if there is one. Otherwise it returns null when no name is set, or
   * loads the name with Class.forName and caches the result. A failed lookup is logged and leaves
   * the cache null, so the next call tries again.
   */
  public Class<? extends BQCScanEngine> getEngineClass() {
    if (changeQuickRedirect != null) {
      // When a patch redirect is installed and supports this method, its result replaces the
      // normal lookup.
      PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", Class.class);
      if (proxyResult.isSupported) {
        return (Class) proxyResult.result;
      }
    }
    if (this.engineClass != null) {
      return this.engineClass;
    }
    if (mEngineClassName == null) {
      return null;
    }
    try {
      this.engineClass = (Class<? extends BQCScanEngine>) Class
              .forName(mEngineClassName);
    } catch (Exception e) {
      Logger.e(TAG, new Object[]{"getEngineConfig exception, "}, e);
    }
    return this.engineClass;
  }
}
