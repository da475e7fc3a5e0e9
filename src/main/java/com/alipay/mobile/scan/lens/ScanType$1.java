/*
 * Holds a table that maps each ScanType ordinal to a fixed case number: 1 for SCAN_MA, 2 for
 * SCAN_AR and 3 for THINGS. A switch can then branch on these stable numbers instead of on the
 * enum's declaration order.
 */
package com.alipay.mobile.scan.lens;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public class ScanType$1 {

  public ScanType$1() {
  }

  public static ChangeQuickRedirect changeQuickRedirect;

  // Maps ScanType ordinals to switch case indices
  static final int[] $SwitchMap$com$alipay$mobile$scan$lens$ScanType = new int[ScanType.values().length];

  static {
    // Each assignment sits in its own try. If a constant is missing from ScanType at run time, its
    // NoSuchFieldError is swallowed and that slot stays 0, while the other slots are still filled.
    try {
      $SwitchMap$com$alipay$mobile$scan$lens$ScanType[ScanType.SCAN_MA.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$alipay$mobile$scan$lens$ScanType[ScanType.SCAN_AR.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$alipay$mobile$scan$lens$ScanType[ScanType.THINGS.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
  }
}
