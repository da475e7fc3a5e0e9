/*
 * Holds six error codes as public string constants, each value spelled exactly like its field
 * name, so callers compare against these fields rather than literals.
 */
package com.alipay.android.phone.wallet.manufactureauth;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", BundleName = "android-phone-wallet-manufactureauth", Product = "运动健康")
public class AuthRPCContants {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final String SYSTEM_ERROR = "SYSTEM_ERROR";
  public static final String QUERY_REFRESH_TOKEN_ERROR = "QUERY_REFRESH_TOKEN_ERROR";
  public static final String DATA_INVALID = "DATA_INVALID";
  public static final String DB_EXCEPTION = "DB_EXCEPTION";
  public static final String ILLEGAL_ARGUMENT = "ILLEGAL_ARGUMENT";
  public static final String SERVICE_CLOSE = "SERVICE_CLOSE";

  /**
   * Instances carry no state; when changeQuickRedirect is set, PatchProxy may supply
   * ConstructorCode whose afterSuper runs on the new object, while a null redirect or null result
   * returns at once.
   */
  public AuthRPCContants() {
  ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
  if (changeQuickRedirect == null) {
    return;
  }
  ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
  if (constructorCode == null) {
    return;
  }
  constructorCode.afterSuper(this);
}
}
