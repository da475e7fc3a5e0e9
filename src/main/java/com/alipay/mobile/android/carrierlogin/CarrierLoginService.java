/*
 * Defines the abstract carrier login operations: an environment check, fetching a login token and
 * fetching a masked phone. Each takes a CarrierLoginCallBack that receives a result Bundle. Shared
 * string constants give key names and code values that implementations and callers can compare
 * against. Only the patch-redirect hook in the constructor has a body.
 */
package com.alipay.mobile.android.carrierlogin;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-unifynumberauthenticationsdk", Product=":android-phone-wallet-unifynumberauthenticationsdk", Level="product")
public abstract class CarrierLoginService
{
  public static final String CARRIER_NAME = "carrierName";
  public static final String ORIGINAL_RESULT = "originalResult";
  public static final String PROTOCOL_NAME = "protocolName";
  public static final String PROTOCOL_URL = "protocolUrl";
  public static final String RESULT_CODE = "resultCode";
  /**
   * Result codes are strings, not ints, so compare them with equals. Success is 10000, and the
   * three 400xx values are the error codes.
   */
  public static final String RESULT_CODE_KEY_ERROR = "40006";
  public static final String RESULT_CODE_SDK_ERROR = "40003";
  public static final String RESULT_CODE_SUCCESS = "10000";
  public static final String RESULT_CODE_SYS_ERROR = "40004";
  public static final String SECURITY_PHONE = "securityPhone";
  public static final String SUB_RESULT_CODE = "subResultCode";
  public static final String SUB_RESULT_MSG = "subResultMsg";
  public static final String TOKEN = "token";
  public static final String VENDOR_NAME = "vendorName";
  /**
   * When set, the constructor lets this redirect run afterSuper and return early.
   */
  public static ChangeQuickRedirect $blockChange;
  
  public CarrierLoginService()
  {
    ChangeQuickRedirect redirect = $blockChange;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }
  
  /**
   * Takes only a callback and no timeout, unlike the two fetch operations below.
   */
  public abstract void checkEnvAvailable(CarrierLoginCallBack callBack);
  
  /**
   * The timeout is a plain int, and the abstract signature leaves its unit to implementations.
   */
  public abstract void getLoginToken(int timeout, CarrierLoginCallBack callBack);
  
  public abstract void getMaskPhone(int timeout, CarrierLoginCallBack callBack);
}
