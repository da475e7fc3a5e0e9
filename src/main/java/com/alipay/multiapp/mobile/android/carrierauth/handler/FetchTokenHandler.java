/*
 * Fetches a carrier authentication token through the unified authentication service and turns its
 * JSON reply into a Bundle for the caller. The constructor only stores its arguments. handle()
 * does the work: it parses the reply, then passes the same JSONObject to report(), which logs a
 * success or failure behavior event tagged with the stored business code. Any failure is logged
 * and still returns a Bundle rather than throwing.
 */
package com.alipay.multiapp.mobile.android.carrierauth.handler;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiapp.mobile.android.unifyauthentication.impl.UnifyAuthenticationServiceImpl;
import com.alipay.multiapp.mobile.android.unifyauthentication.utils.UnifyAuthLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取token的handler
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName="unknown",Level ="product",Product = "登录")
public class FetchTokenHandler implements CarrierHandler {
    private static final String TAG = FetchTokenHandler.class.getSimpleName();
    private Context mContext;
    private Bundle mParams;
    private String mCarrierType;
    private String mBizCode;

    public FetchTokenHandler(Context context, String bizCode, String carrierType, Bundle params) {
        mContext = context;
        mParams = params;
        mCarrierType = carrierType;
        mBizCode = bizCode;
        
        UnifyAuthLogger.info(TAG, " init mCarrierType:" + mCarrierType + " mParams:" + mParams);
    }

    @Override
    public Bundle handle() {
        Bundle resultBundle = new Bundle();
        try {
            // The reply is a JSON string; a null or empty reply skips parsing and reporting, so
            // the caller gets an empty Bundle.
            String tokenJsonString = UnifyAuthenticationServiceImpl.getUnifyAuthenticationService()
                    .getToken(mContext, mCarrierType, mParams);

            if(!TextUtils.isEmpty(tokenJsonString)){
                JSONObject jsonObject = new JSONObject(tokenJsonString);
                // optString yields an empty string for a missing key, so token and securityPhone
                // are both present once parsing succeeds.
                resultBundle.putString("token", jsonObject.optString("token"));
                resultBundle.putString("securityPhone", jsonObject.optString("securityPhone"));
                // carrierType here comes from the constructor argument, while report() sends the
                // carrierType read from the JSON.
                resultBundle.putString("carrierType", mCarrierType);
                //上报
                report(jsonObject);
            }
        } catch (Throwable t){
            // If report() throws after the puts above, the Bundle keeps its three keys; if the
            // JSON parse throws, the Bundle stays empty.
            UnifyAuthLogger.error(TAG, " fetchAccessCode error ", t);
        }
        UnifyAuthLogger.info(TAG, "handle bundle : " + resultBundle);
        return resultBundle;
    }

    public final void report(JSONObject jsonObject){
        // Success means a non-empty token, so a reply such as {"token":""} selects the failure
        // event and the failure seed id.
        boolean isSuc = !TextUtils.isEmpty(jsonObject.optString("token"));
        String event = isSuc ? "fetchTokenSucceed" : "fetchTokenFailed";
        String seedId = isSuc ? "UN-20190806-09" : "UN-20190806-10";
        Map<String, String> extParams = new HashMap<String, String>();
        extParams.put("traceId", jsonObject.optString("traceId"));
        extParams.put("resultMsg", jsonObject.optString("resultMsg"));
        extParams.put("bizCode", mBizCode);
        UnifyAuthLogger.logBehaviorEvent(seedId, event, jsonObject.optString("resultCode"), jsonObject.optString("carrierType"), jsonObject.optString("elapseTime"), extParams);
    }
}
