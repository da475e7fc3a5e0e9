/*
 * Exposes one static entry point that loads the native libraries through SysLoadLibComponent and
 * then reports success to the caller.
 */
package com.alipay.common.antmediacodec.api;

import com.alipay.common.antmediacodec.utils.LogProxy;
import com.alipay.common.antmediacodec.utils.SysLoadLibComponent;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown",
    BundleName = "common-antmediacodec-antmediacodec", Level = "product",
    Product = ":common-antmediacodec-antmediacodec")
public class AntMediaCodec {
  private static final String TAG = "AntMediaCodec";

  /**
   * Returns true whenever loadLibraries returns normally; an exception thrown by it propagates to
   * the caller instead of producing false.
   */
  public static boolean loadDepsBundles(long timeOutSecond) {
    LogProxy.i(TAG, "loadBundles start");
    SysLoadLibComponent.loadLibraries();
    LogProxy.d(TAG, "loadBundles so success!");
    return true;
  }
}
