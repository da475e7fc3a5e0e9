/*
 * Exchanges a carrier access code for phone and authorization details through one fetchMobile RPC.
 * The constructor captures the biz code, access code, carrier type and optional params. Each
 * handle call then builds a request, attaches ext entries for root status, the security SDK token
 * and the product version, and flattens the reply into a Bundle keyed by CarrierConstants.Key.
 * Failures yield a Bundle holding only ResultCode: RpcError for an RpcException, and SystemError
 * when no result is available. Because handle reads mParams on every call, updateParams can change
 * the scene or phone before a repeat call.
 */
package com.alipay.multiapp.mobile.android.carrierauth.handler;

import android.content.Context;
import android.os.Bundle;

import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiapp.mobile.android.carrierauth.CarrierConstants;
import com.alipay.multiapp.mobile.android.carrierauth.util.CommonUtil;
import com.alipay.multiapp.mobile.android.carrierauth.util.RpcUtil;
import com.alipay.multiapp.mobile.android.unifyauthentication.utils.UnifyAuthLogger;
import com.alipay.multiapp.mobilesecurity.biz.gw.service.carrier.CarrierOperatorManagerFacade;
import com.alipay.multiapp.mobilesecurity.core.model.carrier.EntryStringString;
import com.alipay.multiapp.mobilesecurity.core.model.carrier.MapStringString;
import com.alipay.multiapp.mobilesecurity.core.model.carrier.MobileFetchRequestPB;
import com.alipay.multiapp.mobilesecurity.core.model.carrier.MobileFetchResultPB;

import java.util.ArrayList;

/**
 * 通过accessCode获取手机号等信息
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
public class AuthTokenHandler implements CarrierHandler {

    private static final String TAG = "AuthTokenHandler";

    private Context mContext;

    private String mAccessCode;

    private String mBizCode;

    private String mCarrierType;

    /**
     * May be null, in which case the request carries no scene or phone; replaced by updateParams.
     */
    private Bundle mParams;

    public AuthTokenHandler(Context context, String bizCode, String accessCode, String operatortype, Bundle params) {
        mContext = context;
        mBizCode = bizCode;
        mAccessCode = accessCode;
        mParams = params;
        mCarrierType = operatortype;
        // The access code is left out of this log line; only the biz code, carrier type and params
        // are written.
        UnifyAuthLogger.info(TAG, " init mBizCode:" + mBizCode +
                " mCarrierType:" + mCarrierType + " mParams:" + mParams);

    }

    public final String getAppIdToken() {

        String appIdToken = "";
        try {
            // A null token result makes this dereference throw, so the catch below turns it into
            // the empty-string default. A present result with a null apdidToken is returned as
            // null.
            appIdToken = APSecuritySdk.getInstance(mContext).getTokenResult().apdidToken;
        } catch (Throwable e) {
            UnifyAuthLogger.error(TAG, " getAppIdToken error ", e);
        }
        return appIdToken;
    }

    // 200: 未root, 1005: isRooted, 1006: 仅isRootedV2
    public final String getSecurityCode() {

        // Both checks run on every call. Plain isRooted takes priority, so isRooted=false with
        // isRootedV2=true yields "1006", while both true yields "1005".
        boolean isRooted = CommonUtil.isRooted();
        boolean isRootedV2 = CommonUtil.isRootedV2();
        if (isRooted || isRootedV2) {
            if (isRooted) {
                return "1005";
            } else {
                return "1006";
            }
        } else {
            return "200";
        }
    }

    @Override
    public Bundle handle() {

        Bundle authTokenBundle = new Bundle();

        MobileFetchRequestPB mobileFetchRequest = new MobileFetchRequestPB();
        // 业务码
        mobileFetchRequest.bizCode = mBizCode;
        mobileFetchRequest.carrierType = mCarrierType;
        mobileFetchRequest.accessCode = mAccessCode;
        mobileFetchRequest.productId = CommonUtil.getProductId();

        // Bundle.getString with a default returns "NORMAL" when Scene is absent or null; phone has
        // no default and may stay null.
        if (mParams!=null) {
            mobileFetchRequest.scene = mParams.getString(CarrierConstants.Key.Scene, CarrierConstants.Key.Mode_NORMAL);
            mobileFetchRequest.phone = mParams.getString(CarrierConstants.Key.Phone);
        }

        // A fresh list is built on each call, so repeated handle calls never accumulate duplicate
        // entries.
        MapStringString extParams = new MapStringString();
        extParams.entries = new ArrayList<EntryStringString>();
        extParams.entries.add(makeEntry(CarrierConstants.Key.CARRIER_LOCAL_INFO, getSecurityCode()));
        extParams.entries.add(makeEntry(CarrierConstants.Key.CARRIER_APPDID_TOKEN, getAppIdToken()));
        extParams.entries.add(makeEntry(CarrierConstants.Key.CARRIER_PRODUCT_VERSION, CommonUtil.getProductVersion()));

        mobileFetchRequest.extParams = extParams;

        MobileFetchResultPB resultCore = null;
        try {
            CarrierOperatorManagerFacade accessService = RpcUtil.getRpcProxy(CarrierOperatorManagerFacade.class);
            UnifyAuthLogger.info(TAG, "handle request bizCode:" + mobileFetchRequest.bizCode
                    + " carrierType:" + mobileFetchRequest.carrierType);
            resultCore = accessService.fetchMobile(mobileFetchRequest);
            // If fetchMobile returns null, this toString throws, the Throwable branch catches it,
            // and the null check below reports SystemError.
            UnifyAuthLogger.info(TAG, "handle result : " + resultCore.toString());
        } catch (RpcException exception) {
            UnifyAuthLogger.error(TAG, " rpc error ", exception);
            // An RPC failure returns at once with only the code, so callers see no Success or
            // Message keys in that case.
            authTokenBundle.putString(CarrierConstants.Key.ResultCode, CarrierConstants.VerifyResult.RpcError);
            return authTokenBundle;
        } catch (Throwable t) {
            UnifyAuthLogger.error(TAG, " system error ", t);
        }
        if (resultCore == null) {
            authTokenBundle.putString(CarrierConstants.Key.ResultCode, CarrierConstants.VerifyResult.SystemError);
            return authTokenBundle;
        }

        // Null Boolean fields from the server become false rather than being left out.
        authTokenBundle.putBoolean(CarrierConstants.Key.Success, resultCore.success != null && resultCore.success);
        authTokenBundle.putBoolean(CarrierConstants.Key.ValidateSuccess, resultCore.validateSuccess != null && resultCore.validateSuccess);
        authTokenBundle.putString(CarrierConstants.Key.ResultCode, resultCore.resultCode);
        authTokenBundle.putString(CarrierConstants.Key.Message, resultCore.message);
        authTokenBundle.putString(CarrierConstants.Key.VerifyId, resultCore.verifyId);
        authTokenBundle.putString(CarrierConstants.Key.Phone, resultCore.phone);
        authTokenBundle.putString(CarrierConstants.Key.AuthTitle, resultCore.authTitle);
        authTokenBundle.putString(CarrierConstants.Key.AuthDesc, resultCore.authDesc);
        authTokenBundle.putString(CarrierConstants.Key.ConfirmAuthButtonText, resultCore.confirmAuthButtonText);
        authTokenBundle.putString(CarrierConstants.Key.CancelAuthButtonText, resultCore.cancelAuthButtonText);
        // The ext map is stored as one string and not split into keys, unlike the handling in
        // CheckAvailableHandler.
        authTokenBundle.putString(CarrierConstants.Key.ExtResp, resultCore.extResp == null ? null : resultCore.extResp.toString());

        UnifyAuthLogger.info(TAG, "handle bundle : " + authTokenBundle);
        return authTokenBundle;
    }

    /**
     * Builds one key/value pair for the ext-param map; neither value is checked, so an empty token
     * is sent as is.
     */
    public final EntryStringString makeEntry(String key, String value) {
        EntryStringString ess = new EntryStringString();
        ess.key = key;
        ess.value = value;
        return ess;
    }

    /**
     * Only the params are replaced; the biz code, access code and carrier type stay fixed. Returns
     * this so a call to handle can follow directly.
     */
    public AuthTokenHandler updateParams(Bundle params){
        mParams = params;
        return this;
    }

}
