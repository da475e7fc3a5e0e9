/*
 * Holds the string constants shared by the carrier-auth handlers: the SDK version reported to the
 * server, short keys for environment parameters, the Bundle keys that handlers write results
 * under, and the result codes they report. Codes from VerifyResult and CheckAvailableResult are
 * both stored under Key.ResultCode, and their values overlap. For example, "10000" means success
 * in one group and available in the other, and "10008" is RpcError in both. A code must therefore
 * be read according to which handler produced it.
 */
package com.alipay.multiapp.mobile.android.carrierauth;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
public class CarrierConstants {

    /**
     * Sent as the sv request field by CheckAvailableHandler and stored under EnvParams.SdkVersion
     * by FetchEnvParamHandler, so changing it changes what both report.
     */
    public static final String SDK_VERSION = "1.0.1";

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
    public static final class EnvParams {

        /**
         * These short keys are the same names as the CheckAvailableRequestV2PB fields (sv, mb, mm,
         * gl, crp, ov, did, pv, pi) that CheckAvailableHandler fills. FetchEnvParamHandler uses
         * them as Bundle keys, so both paths describe the environment with one vocabulary.
         */
        public static final String SdkVersion = "sv";

        public static final String MobileBrand = "mb";

        public static final String MobileModel = "mm";

        public static final String GenerationLevel = "gl";

        /**
         * Filled from NetTypeUtils.getNetType on the device. It is a different key from
         * Key.CarrierType, which holds the carrier type returned by the server.
         */
        public static final String CarrierType = "crp";

        public static final String OSVersion = "ov";

        public static final String UtDid = "did";

        public static final String ProductVersion = "pv";

        public static final String ProductId = "pi";

    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
    public static final class Key {

        /**
         * AuthTokenHandler uses this as the scene when its params Bundle has no Scene entry or
         * maps it to null.
         */
        public static final String Mode_NORMAL = "NORMAL"; //正常模式

        public static final String Mode_AUTH_CONFIRM = "AUTH_CONFIRM";


        /**
         * This key and the authorization texts below are filled by AuthTokenHandler from the
         * fetchMobile result. Phone is also read from the input params.
         */
        public static final String VerifyId = "verifyId";

        public static final String Phone = "phone";

        public static final String AuthTitle = "authTitle";

        public static final String AuthDesc = "authDesc";

        public static final String ConfirmAuthButtonText = "confirmAuthButtonText";

        public static final String CancelAuthButtonText = "cancelAuthButtonText";


        //checkAvailable返回
        public static final String AvailableCarrierType = "carrierOperatorType";

        public static final String AvailableTaskTimeOut = "carrierTaskTimeout";

        public static final String AvailableConnTimeOut = "connectionTimeout";

        public static final String AvailableReadTimeOut = "readTimeout";

        public static final String SecurityPhone = "securityPhone";

        /**
         * CheckAvailableHandler stores this in its returned Bundle but removes it from the copy
         * that it logs.
         */
        public static final String AppSecret = "appSecret";

        public static final String Token = "token";

        public static final String BizCode = "bizCode";

        //通用返回参数
        public static final String ResultCode = "resultCode";

        /**
         * Together with Success and ResultCode, this key is written by both RPC handlers.
         */
        public static final String Message = "message";

        public static final String Success = "success";

        /**
         * Only AuthTokenHandler writes this key; a null value from the server is stored as false.
         */
        public static final String ValidateSuccess = "validateSuccess";

        /**
         * Holds the carrierOperatorType returned by checkAvailableV2, not the local network type.
         */
        public static final String CarrierType = "carrierType";


        /**
         * These timeouts are stored as text through String.valueOf, so readers must parse them
         * back into numbers.
         */
        public static final String TaskTimeOut = "taskTimeOut";

        public static final String ConnTimeOut = "connTimeOut";

        public static final String ReadTimeOut = "readTimeOut";

        /**
         * Read from the caller's params, not from a server response.
         */
        public static final String Scene = "scene";


        //其他
        public static final String CARRIER_APPDID_TOKEN = "apdidtoken";

        /**
         * Ext-param key whose value is the root-status code from AuthTokenHandler.getSecurityCode.
         */
        public static final String CARRIER_LOCAL_INFO = "carrierLocalInfo";

        /**
         * Ext-param key whose value comes from CommonUtil.getProductVersion.
         */
        public static final String CARRIER_PRODUCT_VERSION = "productVersion";


        /**
         * AuthTokenHandler stores the toString of the whole ext map here. CheckAvailableHandler
         * never uses this key and spreads the entries into the Bundle instead.
         */
        public static final String ExtResp = "extResp";
    }

    /**
     * AuthTokenHandler writes only RpcError and SystemError itself; every other code in its Bundle
     * is copied unchanged from the server's resultCode.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
    public static final class VerifyResult {

        //校验结果返回码
        public static final String Succeed = "10000";

        public static final String NeedGrant = "20001";

        public static final String NotSamePhone = "20002";

        public static final String FetchMobileError = "20003";

        public static final String AccessCodeEmpty = "20004";

        public static final String CarrierTypeIllegal = "20005";

        public static final String CarrierSaveContextFail = "20006";

        public static final String ServerSystemError = "20007";

        public static final String ParamIllegal = "40001";

        public static final String AuthFailed = "40002";

        public static final String CarrierFetchError = "40003";

        public static final String SystemError = "40004";

        public static final String AvailableFailed = "40005";

        /**
         * Same value as CheckAvailableResult.RpcError, so CheckAvailableHandler can report an RPC
         * failure with this constant.
         */
        public static final String RpcError = "10008";
    }

    /**
     * CheckAvailableHandler writes only ClientSystemError itself when no result was obtained;
     * other codes come from the server's resultCode.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
    public static final class CheckAvailableResult {

        //校验数据返回码

        //可用
        public static final String Available = "10000"; 

        //超过最大校验次数
        public static final String OverTimes = "10001"; 

        //灰度比例为空
        public static final String GrayScaleEmpty = "10002"; 

        //网络类型与运营商类型不匹配
        public static final String NetTypeNotMatch = "10003"; 

        //手机机型不可用
        public static final String PhoneLimit = "10004"; 

        //产品不可用
        public static final String ProductLimit = "10005"; 

        //灰度配置不可用
        public static final String GrayScaleMiss = "10006"; 

        //产品内部错误
        public static final String ClientSystemError = "10007"; 

        public static final String RpcError = "10008";


        //未初始化scene配置
        public static final String ConfigAbsent = "9998";

        //入参有误
        public static final String IlleagalParam = "9997";

        //系统异常
        public static final String SystemError = "9996";

        //业务系统远程取消可用
        public static final String BizClose = "9999";

    }


}
