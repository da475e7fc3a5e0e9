/*
 * Holds a lookup table from each PythonPackageManager.LibType ordinal to a fixed number: STD maps
 * to 1, THIRD to 2 and BIZ to 3. The table is filled once in the static initializer. Each entry is
 * guarded, so a constant missing at runtime leaves its slot at 0 instead of failing class
 * initialization.
 */
package com.alipay.mobileaix.engine.pkgmng;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class PythonPackageManager$6 {
   public static ChangeQuickRedirect changeQuickRedirect;
   public static final int[] $SwitchMap$com$alipay$mobileaix$engine$pkgmng$PythonPackageManager$LibType;

   static {
      PythonPackageManager.LibType.values();
      $SwitchMap$com$alipay$mobileaix$engine$pkgmng$PythonPackageManager$LibType = new int[3];
      try {
         $SwitchMap$com$alipay$mobileaix$engine$pkgmng$PythonPackageManager$LibType[PythonPackageManager.LibType.STD.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$alipay$mobileaix$engine$pkgmng$PythonPackageManager$LibType[PythonPackageManager.LibType.THIRD.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$alipay$mobileaix$engine$pkgmng$PythonPackageManager$LibType[PythonPackageManager.LibType.BIZ.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
   }
}
