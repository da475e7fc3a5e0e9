/*
 * Declares the carrier login contract: an environment check and two timeout-bounded requests, each
 * answering asynchronously through a CarrierLoginCallBack. It also holds the Bundle keys and
 * string result codes used to read those answers.
 */
package com.alipay.multiapp.mobile.android.carrierlogin;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 二网登录
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
public abstract class CarrierLoginService {

    /**
     * Keys under which result Bundles and the normalized JSON results carry their values.
     * CMServiceImpl writes RESULT_CODE, TOKEN and SECURITY_PHONE into its JSON output.
     */
    public final static String TOKEN = "token";

    public final static String ORIGINAL_RESULT = "originalResult";

    public final static String SECURITY_PHONE = "securityPhone";

    public final static String VENDOR_NAME = "vendorName";

    public final static String PROTOCOL_NAME = "protocolName";

    public final static String PROTOCOL_URL = "protocolUrl";

    public final static String CARRIER_NAME = "carrierName";

    /**
     * The code under this key is a string. Success is RESULT_CODE_SUCCESS, while the other
     * RESULT_CODE_ constants separate SDK, system and key failures, so compare with equals rather
     * than numerically.
     */
    public final static String RESULT_CODE = "resultCode";

    public final static String SUB_RESULT_CODE = "subResultCode";

    public final static String SUB_RESULT_MSG = "subResultMsg";

    /**
     * 运营商SdK错误码
     */
    public final static String RESULT_CODE_SDK_ERROR = "40003";

    /**
     * 系统错误码 （如网络、）
     */
    public final static String RESULT_CODE_SYS_ERROR = "40004";

    /**
     * 秘钥错误
     */
    public final static String RESULT_CODE_KEY_ERROR = "40006";

    /**
     * 成功结果
     */
    public final static String RESULT_CODE_SUCCESS = "10000";

    /**
     * 二网登录环境监测，如网络、sim卡信息、运营商相关服务状态
     *
     * @param callBack
     */

    public abstract void checkEnvAvailable(CarrierLoginCallBack callBack);


    /**
     * 获取二网登录token
     *
     * @param timeout
     * @param callBack
     */

    public abstract void getLoginToken(final int timeout, final CarrierLoginCallBack callBack);


    /**
     * 获取二网登录脱敏手机号
     *
     * @param timeout
     * @param callBack
     */
    public abstract void getMaskPhone(final int timeout, final CarrierLoginCallBack callBack);

}
