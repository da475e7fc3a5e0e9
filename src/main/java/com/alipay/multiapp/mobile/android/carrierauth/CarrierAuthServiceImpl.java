/*
 * Runs carrier-based phone-number authentication for one business code. An availability check
 * yields the carrier type, timeouts and secret, which drive a token fetch, and the token can then
 * be verified. Each public entry point refuses the main thread, delegates to a do* method and logs
 * the returned "resultCode" with the elapsed time. That code is "10000" on success and another
 * code on each failure branch. checkAvailable stores a copy of its result under a lock, and the
 * next getAccessCode or verifyPhoneNumber uses that copy instead of checking again. The loading
 * dialog is dismissed on every return path after it is shown.
 */
package com.alipay.multiapp.mobile.android.carrierauth;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiapp.mobile.andriod.carrierauth.CarrierAuthService;
import com.alipay.multiapp.mobile.andriod.carrierauth.ICarrierInfoProvider;
import com.alipay.multiapp.mobile.android.carrierauth.handler.AuthTokenHandler;
import com.alipay.multiapp.mobile.android.carrierauth.handler.CheckAvailableHandler;
import com.alipay.multiapp.mobile.android.carrierauth.handler.FetchTokenHandler;
import com.alipay.multiapp.mobile.android.carrierauth.ui.DialogHelper;
import com.alipay.multiapp.mobile.android.carrierauth.util.CommonUtil;
import com.alipay.multiapp.mobile.android.unifyauthentication.utils.UnifyAuthLogger;

import org.json.JSONObject;

/**
 * 调用能力服务类
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
public class CarrierAuthServiceImpl implements CarrierAuthService {
    private final static String TAG = CarrierAuthServiceImpl.class.getSimpleName();
    private DialogHelper mDialogHelper;
    /**
     * Fixed at construction and passed to every handler and every behavior log event.
     */
    private String mBizCode;
    private ICarrierInfoProvider mInfoProvider;
    /**
     * Holds at most one availability result, read and written only under mLock and cleared when
     * read, so each stored result serves a single later call.
     */
    private Bundle mAvailableDataCatch;
    /**
     * Guards the cache, since checkAvailable and the token flows may run on different worker
     * threads.
     */
    private Object mLock = new Object();
    
    public CarrierAuthServiceImpl(String bizCode) {
        mBizCode = bizCode;
        mDialogHelper = new DialogHelper();
    }

    @Override
    public void setCarrierInfoProvider(ICarrierInfoProvider carrierInfoProvider) {
        // Only CheckAvailableHandler receives this provider; checks made before it is set get
        // null.
        mInfoProvider = carrierInfoProvider;
    }
    

    @Override
    public String checkAvailable(Context context, Bundle extParams) {
        // Throws instead of letting the check run on the main thread; the test itself is in
        // isInMainThread.
        if(isInMainThread()) {
            throw new RuntimeException("can not in main thread checkAvailable.");
        }
        // check available
        CheckAvailableHandler handler = new CheckAvailableHandler(context, mBizCode, extParams, mInfoProvider);
        Bundle checkAvailableData = handler.handle();
        // 缓存数据
        setCheckAvailableCache(checkAvailableData);
        String resultCode = checkAvailableData.getString("resultCode");
        UnifyAuthLogger.logBehaviorEvent("UN-20190806-01", "checkAvailable", mBizCode, resultCode, null, null);
        return resultCode;
    }


    /**
     * Fetches a token without verifying it. It returns 40001 for a null context, and 40005 when
     * the availability result is null or its resultCode is not "10000". It returns 40003 when
     * carrierType is empty. Otherwise it returns the fetch handler's own Bundle with resultCode
     * overwritten.
     */
    public final Bundle doGetAccessCode(Context context, Bundle extParams) {
        Bundle result = new Bundle();
        if(context == null) {
            result.putString("resultCode", "40001");
            return result;
        }
        mDialogHelper.checkShowLoading(context, extParams);
        // Taking the cache clears it, so a cached result serves this call only and a second call
        // reruns the check.
        Bundle checkAvailableData = getCheckAvailableCache();
        if(checkAvailableData == null) {
            // check available
            CheckAvailableHandler handler = new CheckAvailableHandler(context, mBizCode, extParams, mInfoProvider);
            checkAvailableData = handler.handle();
        }

        // The null test covers the handler returning null as well as an empty cache.
        if(checkAvailableData == null || !"10000".equals(checkAvailableData.getString("resultCode"))) {
            mDialogHelper.dismissLoadingDialog();
            result.putString("resultCode", "40005");
            return result;
        }

        String carrierType = checkAvailableData.getString("carrierType");
        // buildFetchToken
        Bundle fetchTokenParams = buildFetchTokenParams(checkAvailableData.getString("taskTimeOut"), checkAvailableData.getString("connTimeOut"), checkAvailableData.getString("readTimeOut"), checkAvailableData.getString("appSecret"));
        // 获取 token
        if(TextUtils.isEmpty(carrierType)) {
            mDialogHelper.dismissLoadingDialog();
            result.putString("resultCode", "40003");
            return result;
        }
        FetchTokenHandler fetchTokenHandler = new FetchTokenHandler(context, mBizCode, carrierType, fetchTokenParams);
        Bundle tokenBundle = fetchTokenHandler.handle();
        // 校验是否取到token
        if(TextUtils.isEmpty(tokenBundle.getString("token"))) {
            // "10000" or "40003" is decided only by whether the fetched Bundle carries a non-empty
            // "token".
            tokenBundle.putString("resultCode", "40003");
        }
        else {
            tokenBundle.putString("resultCode", "10000");
        }

        mDialogHelper.dismissLoadingDialog();
        return tokenBundle;
    }


    @Override
    public Bundle getAccessCode(Context context, Bundle extParams) {
        if(isInMainThread()) {
            throw new RuntimeException("can not in main thread getAccessCode");
        }
        long startTime = SystemClock.elapsedRealtime();
        // Timing starts before delegation, so the logged elapsed time includes the check, the
        // fetch and the dialog handling.
        Bundle result = doGetAccessCode(context, extParams);
        UnifyAuthLogger.logBehaviorEvent("UN-20190806-04", "getAccessCode", mBizCode, result.getString("resultCode"), makeElapseTime(startTime), null);
        return result;
    }


    @Override
    public Bundle verifyAccessCode(Context context, String token, String carrierType, Bundle extParams) {
        if(isInMainThread()) {
            throw new RuntimeException("can not in main thread getAccessCode");
        }
        long startTime = SystemClock.elapsedRealtime();

        Bundle result = new Bundle();
        // Input is rejected before the dialog is shown, so nothing needs dismissing; this early
        // return also skips the behavior log.
        if(context == null || TextUtils.isEmpty(token) || TextUtils.isEmpty(carrierType)) {
            result.putString("resultCode", "40001");
            return result;
        }
        // 验证token
        AuthTokenHandler handler = new AuthTokenHandler(context, mBizCode, token, carrierType, extParams);
        mDialogHelper.checkShowLoading(context, extParams);
        Bundle authTokenResultBundle = handler.handle();
        mDialogHelper.dismissLoadingDialog();

        UnifyAuthLogger.logBehaviorEvent("UN-20190806-05", "verifyAccessCode", mBizCode, authTokenResultBundle.getString("resultCode"), makeElapseTime(startTime), null);
        return authTokenResultBundle;
    }


    /**
     * Uses the same check, cache and fetch steps as doGetAccessCode, then passes the token to
     * AuthTokenHandler and returns its Bundle unchanged. An empty carrierType gives 40005 here. A
     * null or tokenless fetch result gives 40003, and a null verification result gives 40004.
     */
    public final Bundle doVerifyPhoneNumber(Context context, Bundle extParams) {
        Bundle result = new Bundle();
        if(context == null) {
            result.putString("resultCode", "40001");
            return result;
        }
        Bundle checkAvailableData = getCheckAvailableCache();
        mDialogHelper.checkShowLoading(context, extParams);
        if(checkAvailableData == null) {
            // check available
            CheckAvailableHandler handler = new CheckAvailableHandler(context, mBizCode, extParams, mInfoProvider);
            checkAvailableData = handler.handle();
        }

        if(checkAvailableData == null || !"10000".equals(checkAvailableData.getString("resultCode"))) {
            mDialogHelper.dismissLoadingDialog();
            result.putString("resultCode", "40005");
            return result;
        }

        String carrierType = checkAvailableData.getString("carrierType");
        // buildFetchToken
        Bundle fetchTokenParams = buildFetchTokenParams(checkAvailableData.getString("taskTimeOut"), checkAvailableData.getString("connTimeOut"), checkAvailableData.getString("readTimeOut"), checkAvailableData.getString("appSecret"));
        // 获取 token
        if(TextUtils.isEmpty(carrierType)) {
            mDialogHelper.dismissLoadingDialog();
            result.putString("resultCode", "40005");
            return result;
        }
        FetchTokenHandler fetchTokenHandler = new FetchTokenHandler(context, mBizCode, carrierType, fetchTokenParams);
        Bundle tokenBundle = fetchTokenHandler.handle();
        // 校验是否取到token
        if(tokenBundle == null || TextUtils.isEmpty(tokenBundle.getString("token"))) {
            mDialogHelper.dismissLoadingDialog();
            result.putString("resultCode", "40003");
            return result;
        }

        // The token is read only after the emptiness test above, so AuthTokenHandler always gets a
        // non-empty value.
        String token = tokenBundle.getString("token");
        // 验证token
        AuthTokenHandler authTokenHandler = new AuthTokenHandler(context, mBizCode, token, carrierType, extParams);
        Bundle authTokenResultBundle = authTokenHandler.handle();
        if(authTokenResultBundle == null) {
            mDialogHelper.dismissLoadingDialog();
            result.putString("resultCode", "40004");
            return result;
        }
        mDialogHelper.dismissLoadingDialog();
        return authTokenResultBundle;
    }

    @Override
    public Bundle verifyPhoneNumber(Context context, Bundle extParams) {
        if(isInMainThread()) {
            throw new RuntimeException("can not in main thread verifyPhoneNumber");
        }
        long startTime = SystemClock.elapsedRealtime();
        Bundle result = doVerifyPhoneNumber(context, extParams);
        UnifyAuthLogger.logBehaviorEvent("UN-20190806-02", "verifyPhoneNumber", mBizCode, result.getString("resultCode"), makeElapseTime(startTime), null);
        return result;
    }

    /**
     * Takes availability data as a JSON string from the caller instead of running or reading the
     * check, and never touches the cache. Its keys differ from the Bundle keys:
     * carrierOperatorType, carrierTaskTimeout, connectionTimeout and readTimeout. optString yields
     * "" for absent keys, so missing fields fall into the empty checks. It returns 40001 for a
     * null context, an empty string or a null result from CommonUtil.parseObject.
     */
    public final Bundle doVerifyPhoneNumberByAvailableData(Context context, String availableData, Bundle extParams) {
        Bundle result = new Bundle();

        if(context == null || TextUtils.isEmpty(availableData)) {
            result.putString("resultCode", "40001");
            return result;
        }
        JSONObject json = CommonUtil.parseObject(availableData);
        // 参数异常
        if(json == null) {
            result.putString("resultCode", "40001");
            return result ;
        }
        String carrierType = json.optString("carrierOperatorType");
        // buildFetchToken
        Bundle fetchTokenParams = buildFetchTokenParams(json.optString("carrierTaskTimeout"), json.optString("connectionTimeout"), json.optString("readTimeout"), json.optString("appSecret"));
        // 获取 token
        if(TextUtils.isEmpty(carrierType) || !"10000".equals(json.optString("resultCode"))) {
            result.putString("resultCode", "40005");
            return result;
        }

        // The dialog is shown only after validation, so the earlier returns need no dismiss.
        mDialogHelper.checkShowLoading(context, extParams);
        FetchTokenHandler fetchTokenHandler = new FetchTokenHandler(context, mBizCode, carrierType, fetchTokenParams);
        Bundle tokenBundle = fetchTokenHandler.handle();
        // 校验是否取到token
        if(tokenBundle == null || TextUtils.isEmpty(tokenBundle.getString("token"))) {
            mDialogHelper.dismissLoadingDialog();
            result.putString("resultCode", "40003");
            return result;
        }
        String token = tokenBundle.getString("token");
        // 验证token
        AuthTokenHandler authTokenHandler = new AuthTokenHandler(context, mBizCode, token, carrierType, extParams);
        Bundle authTokenResultBundle = authTokenHandler.handle();
        mDialogHelper.dismissLoadingDialog();
        // The verification Bundle is returned as the handler built it, without a null test here.
        return authTokenResultBundle;
    }

    @Override
    public Bundle verifyPhoneNumberByAvailableData(Context context, String availableData, Bundle extParams) {
        if(isInMainThread()) {
            throw new RuntimeException("can not in main thread verifyPhoneNumberByAvailableData");
        }
        long startTime = SystemClock.elapsedRealtime();
        Bundle result = doVerifyPhoneNumberByAvailableData(context, availableData, extParams);
        UnifyAuthLogger.logBehaviorEvent("UN-20190806-03", "verifyPhoneNumberByAvailableData", mBizCode, result.getString("resultCode"), makeElapseTime(startTime), null);
        return result;
    }


    /**
     * 判断是否在主线程
     */
    public final boolean isInMainThread() {
        // myLooper() is null on threads without a Looper, so those count as off the main thread.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Gives milliseconds from elapsedRealtime, which keeps counting through deep sleep, as a
     * decimal string; a start of 5000 and a now of 5320 give "320".
     */
    public final String makeElapseTime(long startTime) {
        return String.valueOf(SystemClock.elapsedRealtime() - startTime);
    }

    /**
     * 返回 checkAvailable 缓存数据的拷贝，并清空缓存
     */
    public final Bundle getCheckAvailableCache() {
        synchronized (mLock) {
            if(mAvailableDataCatch != null) {
                // Reading and clearing happen in one synchronized block, so two concurrent callers
                // cannot both receive the same stored result.
                Bundle result = (Bundle) mAvailableDataCatch.clone();
                mAvailableDataCatch = null;
                return result;
            }
            return null;
        }
    }

    public final void setCheckAvailableCache(Bundle bundle) {
        // A null result is ignored, leaving any earlier cached copy in place.
        if(bundle != null) {
            synchronized (mLock) {
                mAvailableDataCatch = (Bundle) bundle.clone();
            }
        }
    }




    /**
     * 构建获取token参数
     */
    public final Bundle buildFetchTokenParams(String taskTimeOutStr, String connTimeOutStr, String readTimeOutStr, String appSecretStr) {
        int taskTimeOut = 0, connTimeOut = 0, readTimeOut = 0;
        String appSecret = appSecretStr;
        try {
            // All three strings must be non-empty, or every timeout stays 0. Parsing is
            // sequential, so a bad value keeps those parsed before it: ("30","x","10") gives
            // taskTimeOut 30, connTimeOut 0 and readTimeOut 0.
            if(!TextUtils.isEmpty(taskTimeOutStr) && !TextUtils.isEmpty(connTimeOutStr) && !TextUtils.isEmpty(readTimeOutStr)) {
                taskTimeOut = Integer.valueOf(taskTimeOutStr);
                connTimeOut = Integer.valueOf(connTimeOutStr);
                readTimeOut = Integer.valueOf(readTimeOutStr);
            }
        }
        catch(Throwable e) {
            // A NumberFormatException from Integer.valueOf, including one for values beyond int
            // range, lands here and is only logged.
            UnifyAuthLogger.error(TAG, "trans timeout int error", e);
        }
        Bundle fetchTokenParams = new Bundle();
        fetchTokenParams.putInt("taskTimeOut", taskTimeOut);
        fetchTokenParams.putInt("connTimeOut", connTimeOut);
        fetchTokenParams.putInt("readTimeOut", readTimeOut);
        // The secret is passed through without any check and may be null or empty.
        fetchTokenParams.putString("appSecret", appSecret);
        return fetchTokenParams;
    }
 
}
