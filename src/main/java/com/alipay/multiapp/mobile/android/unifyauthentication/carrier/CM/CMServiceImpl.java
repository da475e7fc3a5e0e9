/*
 * Builds a normalized JSON token result for the CM carrier. getToken optionally loads timeouts
 * from the parameter Bundle, records an elapsed time in an instance field, then passes the stored
 * carrier response to toCommonResult. toCommonResult reads that field, so the elapsed time must be
 * set before it runs.
 */
package com.alipay.multiapp.mobile.android.unifyauthentication.carrier.CM;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiapp.mobile.android.carrierlogin.CarrierLoginService;
import com.alipay.multiapp.mobile.android.unifyauthentication.carrier.CarrierService;
import com.alipay.multiapp.mobile.android.unifyauthentication.utils.UnifyAuthLogger;

import org.json.JSONObject;

//移动
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
public class CMServiceImpl implements CarrierService {
    private static final String TAG = "CMServiceImpl";

    private String mCarrierInfo;

    /**
     * Milliseconds from SystemClock.elapsedRealtime differences, copied into the result as
     * elapseTime.
     */
    private long mElapseTime;

    private Object mLock = new Object();

    private static final int DEFAULT_TASK_TIMEOUT = 9000;

    private static final int DEFAULT_CONN_TIMEOUT = 3000;

    private static final int DEFAULT_READ_TIMEOUT = 3000;

    /**
     * These stay 0 until initTimeOut runs. getToken skips initTimeOut for a null Bundle, so the
     * values from an earlier call remain.
     */
    private int taskTimeOut = 0;

    private int connTimeOut = 0;

    private int readTimeOut = 0;

    @Override
    public String getToken(Context context, Bundle paramsBundle) {
        if (paramsBundle != null) {
            initTimeOut(paramsBundle);
        }
        long startTime = SystemClock.elapsedRealtime();
        mElapseTime = SystemClock.elapsedRealtime() - startTime;
        //记录监控日志
        UnifyAuthLogger.debug(TAG, "返回结果：mCarrierInfo = " + mCarrierInfo + ",Elapsetime = " + mElapseTime);
        return toCommonResult(mCarrierInfo);
    }

    public final void initTimeOut(Bundle bundle) {
        // Bundle.getInt yields 0 for a missing key, so missing, zero or negative values fall back
        // to the defaults. For example, an absent or -1 taskTimeOut becomes 9000, while 5000 is
        // kept.
        taskTimeOut = bundle.getInt("taskTimeOut");
        taskTimeOut = taskTimeOut > 0 ? taskTimeOut : DEFAULT_TASK_TIMEOUT;
        connTimeOut = bundle.getInt("connTimeOut");
        connTimeOut = connTimeOut > 0 ? connTimeOut : DEFAULT_CONN_TIMEOUT;
        readTimeOut = bundle.getInt("readTimeOut");
        readTimeOut = readTimeOut > 0 ? readTimeOut : DEFAULT_READ_TIMEOUT;
        UnifyAuthLogger.debug(TAG, "taskTimeOut = " + taskTimeOut + ",targetTastTimeOut" + bundle.getInt("taskTimeOut")
                + "，connTimeOut = " + connTimeOut + ",targetConnTimeOut = " + bundle.getInt("connTimeOut")
                + ",readTimeOut = " + readTimeOut + ",targetReadTimeOut = " + bundle.getInt("readTimeOut"));
    }

    public final String toCommonResult(String orignalResult) {
        // Null or empty input returns null instead of a JSON object with blank fields.
        if (TextUtils.isEmpty(orignalResult)) {
            return null;
        }
        try {
            // 解析返回结果，返回目标结果
            JSONObject json = new JSONObject(orignalResult);
            // optString gives an empty string for absent keys. So {"resultCode":"A","token":"t"}
            // maps to resultCode A, token t, and an empty securityPhone and traceId.
            String resultCode = json.optString("resultCode");
            String token = json.optString("token");
            String securityphone = json.optString("securityphone");
            String traceId = json.optString("traceId");
            JSONObject targetJSON = new JSONObject();
            targetJSON.put(CarrierLoginService.RESULT_CODE, resultCode);// 返回码
            targetJSON.put(CarrierLoginService.TOKEN, token);// token
            targetJSON.put(CarrierLoginService.SECURITY_PHONE, securityphone);// 手机号码
            targetJSON.put("elapseTime", mElapseTime);// 耗时
            targetJSON.put("carrierType", "CM"); // 运营商
            targetJSON.put("traceId", traceId);
            return targetJSON.toString();
        } catch (Throwable e) {
            UnifyAuthLogger.warn(TAG, "toCommonResult error", e);
        }
        return null;
    }
}
