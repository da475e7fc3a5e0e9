/*
 * Counts login and account-binding funnel events through PerfMonitorManager, each under an event
 * code with a parameter map. Each code owns a shared public-parameter map in
 * sLoginPublicParamsByCode. loginPublicParams points at the active code's map, and the update,
 * clear and finish methods write to it. The three start methods switch the active map, empty it,
 * store a fresh trace id and login type, then report a start step. Every report passes through
 * commonCount, which merges caller values, the code's public map and a process id; login final
 * results first pass a de-duplication check in countLoginFinal.
 */
package com.evdetra.account.manager;

import android.text.TextUtils;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class LeopardLoginMonitor {

    private static final String TAG = "LP_LeopardLoginMonitor";
    /**
     * Keys of final results already reported by countLoginFinal. It is backed by a
     * ConcurrentHashMap, so concurrent adds stay consistent, and an add that returns false marks a
     * repeat.
     */
    private static final Set<String> sFinalReportedKeys = Collections.newSetFromMap(new ConcurrentHashMap<>());
    /**
     * 登录入口点击
     */
    private static final String CODE_LOGIN_VIEW = "4055";

    /**
     * "手机号"登录
     */
    private static final String CODE_LOGIN_TYPE_PHONE = "4055";

    /**
     * 运营商登录
     */
    private static final String CODE_LOGIN_TYPE_CARRIER = "4056";

    /**
     * 支付宝授权登录
     */
    private static final String CODE_LOGIN_TYPE_ALIPAY_AUTH = "4057";

    /**
     * 冷启动登录漏斗指标
     */
    private static final String CODE_COLD_LOGIN_FUNNEL = "4161";

    /**
     * 绑定支付宝
     */
    private static final String CODE_BIND_ALIPAY = "4163";

    /**
     * 绑定手机号
     */
    private static final String CODE_BIND_MOBILE = "4164";


    /**
     * Last trace id produced by genLastLoginTraceId; it stays "default" until one is generated.
     * countLoginFinal falls back to it when the code's public map holds no trace id.
     */
    public static String sTraceId = "default";
    /**
     * One public-parameter map per event code, created on first request by getLoginPublicParams
     * and never removed. Values written for a code persist until clearLoginPublicParams runs while
     * that code is active.
     */
    private static final Map<String, Map<String, String>> sLoginPublicParamsByCode = new ConcurrentHashMap<>();
    /**
     * Code whose map loginPublicParams currently refers to; it changes only in
     * activeLoginPublicParams.
     */
    private static String sActiveLoginCode = CODE_LOGIN_VIEW;
    /**
     * This initializer works only because sLoginPublicParamsByCode is declared above and is
     * already set during static initialization. Moving this line above it would throw a
     * NullPointerException at class load.
     */
    private static Map<String, String> loginPublicParams = getLoginPublicParams(sActiveLoginCode);

    /**
     * 公共监控key
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static class MonitorKey {
        /**
         * commonCount adds public values after caller values, so a caller entry under any of these
         * names is replaced when the public map holds the same key.
         */
        public static final String KEY_TRACE_ID = "client_traceId";
        public static final String KEY_BIZ_PROCESS_ID = "bizProcessId";
        public static final String KEY_BIZ_SCENE = "bizScene";
        public static final String KEY_PHONE_NUMBER = "phoneNumber";
        public static final String KEY_IDENTIFY_CODE = "identifyCode";
        public static final String KEY_BIZ_STEP = "bizStep";
        public static final String KEY_BIZ_STEP_CODE = "bizCode";
        public static final String KEY_BIZ_SUB_CODE = "subBizCode";
        public static final String KEY_BIZ_LOGIN_TYPE = "bizLoginType";
        /**
         * Set to "success" by finishLogin and removed only when the map is cleared, for example by
         * the next start method.
         */
        public static final String KEY_BIZ_FINISH_LOGIN = "bizFinishLogin";
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static class MonitorVal {
        public static final String VAL_BIZ_AUTH_SCENE_ALIPAY_AUTH = "auth_scene_alipayAuth";
        public static final String VAL_BIZ_AUTH_SCENE_PHONE = "auth_scene_phone";
        public static final String VAL_BIZ_AUTH_SCENE_CARRIER = "auth_scene_carrier";
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static class MonitorLoginType {
        /**
         * Stored under KEY_BIZ_LOGIN_TYPE by the matching start method and used in
         * countLoginFinal's de-duplication key.
         */
        public static final String VAL_BIZ_LOGIN_ALIPAY_AUTH = "alipayAuth";//支付宝授权登录
        public static final String VAL_BIZ_LOGIN_PHONE = "phone";//手机号登录
        public static final String VAL_BIZ_LOGIN_CARRIER = "carrier";//运营商登录
    }

    /**
     * 冷启动登录漏斗
     */
    public static void countColdLoginFunnel(String bizStep) {
        // Only bizStep is set here; commonCount adds the public map of code 4161 and the process
        // id. A null bizStep makes the copy into a ConcurrentHashMap throw, which commonCount
        // catches and logs, so no count is sent.
        Map<String, String> params = new HashMap<>();
        params.put(MonitorKey.KEY_BIZ_STEP, bizStep);
        commonCount(CODE_COLD_LOGIN_FUNNEL, params);
    }

    /**
     * 更新监控埋点公用参数
     */
    public static void updateLoginPublicParams(String key, String val) {
        try {
            // Null or empty keys and values are ignored; a null one would otherwise make the
            // ConcurrentHashMap throw.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(val)) {
                return;
            }
            // Writes only to the active code's map, so activeLoginPublicParams or a start method
            // must run first. Writing the same key again overwrites the earlier value.
            loginPublicParams.put(key, val);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "updateLoginPublicParams key:" + key + " val:" + val + " error: " + e.getMessage(), e);
        }
    }


    public static void updateLoginPublicParams(Map<String, String> params) {
        try {
            if (params != null) {
                // A null key or value inside params makes putAll throw a NullPointerException,
                // which is caught and logged instead of propagated.
                loginPublicParams.putAll(params);
            } else {
                SmartAssistantUserLog.w(TAG, "updateLoginPublicParams params is null");
            }
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "updateLoginPublicParams error: " + e.getMessage(), e);
        }
    }

    public static void clearLoginPublicParams() {
        try {
            // Empties only the active code's map; maps of other codes keep their values.
            loginPublicParams.clear();
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "clearLoginPublicParams error: " + e.getMessage(), e);
        }
    }

    public static void finishLogin() {
        try {
            // Every later report for this code carries bizFinishLogin=success until the map is
            // cleared.
            loginPublicParams.put(MonitorKey.KEY_BIZ_FINISH_LOGIN, "success");
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "finishLogin error: " + e.getMessage(), e);
        }
    }

    public static void activeLoginPublicParams(String loginCode) {
        // Later updates, clears and appends go to loginCode's map; maps of other codes are left
        // untouched.
        sActiveLoginCode = loginCode;
        loginPublicParams = getLoginPublicParams(loginCode);
    }

    public static Map<String, String> getLoginPublicParams(String loginCode) {
        // Returns without allocating when the code already has a map.
        Map<String, String> params = sLoginPublicParamsByCode.get(loginCode);
        if (params != null) {
            return params;
        }
        // putIfAbsent settles a race. If two threads both miss, only the first map is stored and
        // both callers return it, so no writes go to a discarded map.
        Map<String, String> newParams = new ConcurrentHashMap<>();
        Map<String, String> prev = sLoginPublicParamsByCode.putIfAbsent(loginCode, newParams);
        return prev != null ? prev : newParams;
    }

    /**
     * Instance accessor that returns the static active map itself, so changes made through it
     * affect later reports.
     */
    public Map<String, String> loginPublicParams() {
        return loginPublicParams;
    }

    public static void updateLoginPublicParamsPhone(String phoneNumber) {
        try {
            // Repeated numbers are joined with commas: "x" then "y" stores "x,y". A null argument
            // is caught and logged on the first call, but on later calls it is appended as the
            // text null.
            if (loginPublicParams.containsKey(MonitorKey.KEY_PHONE_NUMBER)) {
                String oldValue = loginPublicParams.get(MonitorKey.KEY_PHONE_NUMBER);
                loginPublicParams.put(MonitorKey.KEY_PHONE_NUMBER, oldValue + "," + phoneNumber);
            } else {
                loginPublicParams.put(MonitorKey.KEY_PHONE_NUMBER, phoneNumber);
            }
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "updateLoginPublicParams key:" + MonitorKey.KEY_PHONE_NUMBER + " val:" + phoneNumber + " error: " + e.getMessage(), e);
        }
    }

    public static void updateLoginPublicParamsIdentifyCode(String identifyCode) {
        try {
            // Same comma joining as for phone numbers, kept under identifyCode.
            if (loginPublicParams.containsKey(MonitorKey.KEY_IDENTIFY_CODE)) {
                String oldValue = loginPublicParams.get(MonitorKey.KEY_IDENTIFY_CODE);
                loginPublicParams.put(MonitorKey.KEY_IDENTIFY_CODE, oldValue + "," + identifyCode);
            } else {
                loginPublicParams.put(MonitorKey.KEY_IDENTIFY_CODE, identifyCode);
            }
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "updateLoginPublicParams key:" + MonitorKey.KEY_PHONE_NUMBER + " val:" + identifyCode + " error: " + e.getMessage(), e);
        }
    }


    /**
     * 生成登录追踪ID
     */
    public static String genLastLoginTraceId(String loginCode) {
        // The id combines the code and the current millisecond; code 4056 at millisecond 123 gives
        // "login4056_ss_123". This only sets sTraceId, so callers store the id in a public map
        // themselves.
        sTraceId = "login" + loginCode + "_ss_" + System.currentTimeMillis();
        return sTraceId;
    }


    /**
     * 添加公共参数
     */
    public static void addExtraParams(Map<String, String> params) {
        try {
            if (params == null) {
                return;
            }
            //添加进程号公共参数
            params.put(MonitorKey.KEY_BIZ_PROCESS_ID, "main_" + String.valueOf(LoggerFactory.getProcessInfo().getMainProcessId()));
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "addExtraParams error: " + e.getMessage(), e);
        }
    }

    public static void startPhoneLogin() {
        // Activation must come before clearing, so that the phone map is the one emptied. Clearing
        // must come before the trace id, so leftovers such as bizFinishLogin or earlier phone
        // numbers don't reach the new attempt.
        activeLoginPublicParams(CODE_LOGIN_TYPE_PHONE);
        clearLoginPublicParams();
        genLastLoginTraceId(CODE_LOGIN_TYPE_PHONE);
        updateLoginPublicParams(MonitorKey.KEY_TRACE_ID, sTraceId);
        updateLoginPublicParams(MonitorKey.KEY_BIZ_LOGIN_TYPE, MonitorLoginType.VAL_BIZ_LOGIN_PHONE);
        // The start event already carries the new trace id and login type because they were stored
        // just above.
        countPhoneLoginStep("start", "start");
    }

    public static void countPhoneLogin(String key, String value) {
        // The key and value are added only when both are non-empty; otherwise only public
        // parameters and the process id are sent.
        commonCount(CODE_LOGIN_TYPE_PHONE, key, value);
    }

    public static void countPhoneCarrierLogin(String key, String value) {
        commonCount(CODE_LOGIN_TYPE_CARRIER, key, value);
    }

    public static void countAlipayAuth(String key, String value) {
        commonCount(CODE_LOGIN_TYPE_ALIPAY_AUTH, key, value);
    }

    /** Events of the SMS code page ("2": the resend button became available, "3": back tapped). */
    public static void countSmsIdentifyButton(String button) {
        commonCount(CODE_LOGIN_TYPE_PHONE, "smsIdentifyButton", button);
    }

    /** A six-digit code was found on the clipboard on the verify page. */
    public static void countClickboardVerifyCodeFound() {
        commonCount(CODE_LOGIN_TYPE_PHONE, "clipboardVerifyCode", "found");
    }

    /** The clipboard code was filled into the code input. */
    public static void countClickboardVerifyCodeFillSuccess() {
        commonCount(CODE_LOGIN_TYPE_PHONE, "clipboardVerifyCode", "fillSuccess");
    }

    public static void countPageView(Map<String, String> params) {
        // CODE_LOGIN_VIEW equals the phone code, so page views are counted under that code and
        // pick up the phone login's public parameters.
        commonCount(CODE_LOGIN_VIEW, params);
    }

    public static void countPhoneLogin(Map<String, String> params) {
        commonCount(CODE_LOGIN_TYPE_PHONE, params);
    }

    public static void countPhoneCarrierLogin(Map<String, String> params) {
        commonCount(CODE_LOGIN_TYPE_CARRIER, params);
    }

    public static void countAlipayAuth(Map<String, String> params) {
        commonCount(CODE_LOGIN_TYPE_ALIPAY_AUTH, params);
    }


    /**
     * 上报监控计数
     */
    public static void commonCount(String code, Map<String, String> params) {
        try {
            // A fresh map is built for each report, so values added here never reach the caller's
            // map or the shared public map.
            Map<String, String> monitorParams = new ConcurrentHashMap<>();
            if (params != null) {
                monitorParams.putAll(params);
            }

            //添加公共参数
            monitorParams.putAll(getLoginPublicParams(code));
            addExtraParams(monitorParams);

            // Each call reports a count of 1. Any exception along the way is caught and logged, so
            // a failed report never reaches the caller.
            PerfMonitorManager.commonCount(code, 1, monitorParams);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "commonCount code:" + code + " error: " + e.getMessage(), e);
        }
    }

    /**
     * 上报监控计数
     */
    public static void commonCount(String code, String key, String value) {
        //添加公共参数
        try {
            Map<String, String> monitorParams = new ConcurrentHashMap<>();
            // Unlike the map variant, an empty key or value is skipped here, and the report still
            // goes out with only the public values.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                monitorParams.put(key, value);
            }
            monitorParams.putAll(getLoginPublicParams(code));
            addExtraParams(monitorParams);
            PerfMonitorManager.commonCount(code, 1, monitorParams);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG,
                    "commonCount code:" + code + " key:" + key + " val:" + value + " error: " + e.getMessage(), e);
        }

    }

    /**
     * 手机号登录步骤监控
     */
    public static void countPhoneLoginStep(String step, String bizCode) {
        // A null step or bizCode is kept by the HashMap but makes the copy in commonCount throw,
        // so the step is logged as an error and not counted.
        Map<String, String> params = new HashMap<>();
        params.put(MonitorKey.KEY_BIZ_STEP, step);
        params.put(MonitorKey.KEY_BIZ_STEP_CODE, bizCode);
        commonCount(CODE_LOGIN_TYPE_PHONE, params);
    }

    public static void countPhoneLoginFinal(String bizCode, String bizSubCode) {
        // Subject to countLoginFinal's once-per-attempt rule.
        countLoginFinal(CODE_LOGIN_TYPE_PHONE, bizCode, bizSubCode);
    }

    public static void startCarrierLogin() {
        activeLoginPublicParams(CODE_LOGIN_TYPE_CARRIER);
        clearLoginPublicParams();
        genLastLoginTraceId(CODE_LOGIN_TYPE_CARRIER);
        updateLoginPublicParams(MonitorKey.KEY_TRACE_ID, sTraceId);
        updateLoginPublicParams(MonitorKey.KEY_BIZ_LOGIN_TYPE, MonitorLoginType.VAL_BIZ_LOGIN_CARRIER);
        // Same order as startPhoneLogin, applied to the carrier code's map.
        countCarrierLoginStep("start", "start");
    }

    /**
     * 运营商登录步骤监控
     */
    public static void countCarrierLoginStep(String step, String bizCode) {
        Map<String, String> params = new HashMap<>();
        params.put(MonitorKey.KEY_BIZ_STEP, step);
        params.put(MonitorKey.KEY_BIZ_STEP_CODE, bizCode);
        commonCount(CODE_LOGIN_TYPE_CARRIER, params);
    }

    public static void countCarrierLoginFinal(String bizCode, String bizSubCode) {
        countLoginFinal(CODE_LOGIN_TYPE_CARRIER, bizCode, bizSubCode);
    }

    public static void startAlipayAuthLogin() {
        activeLoginPublicParams(CODE_LOGIN_TYPE_ALIPAY_AUTH);
        clearLoginPublicParams();
        genLastLoginTraceId(CODE_LOGIN_TYPE_ALIPAY_AUTH);
        updateLoginPublicParams(MonitorKey.KEY_TRACE_ID, sTraceId);
        updateLoginPublicParams(MonitorKey.KEY_BIZ_LOGIN_TYPE, MonitorLoginType.VAL_BIZ_LOGIN_ALIPAY_AUTH);
        countAlipayAuthLoginStep("start", "start");
    }

    /**
     * 支付宝授权登录:步骤埋点
     *
     * @param step    步骤名
     * @param bizCode 步骤码
     */
    public static void countAlipayAuthLoginStep(String step, String bizCode) {
        Map<String, String> params = new HashMap<>();
        params.put(MonitorKey.KEY_BIZ_STEP, step);
        params.put(MonitorKey.KEY_BIZ_STEP_CODE, bizCode);
        commonCount(CODE_LOGIN_TYPE_ALIPAY_AUTH, params);
    }

    public static void countAlipayAuthLoginFinal(String bizCode, String bizSubCode) {
        countLoginFinal(CODE_LOGIN_TYPE_ALIPAY_AUTH, bizCode, bizSubCode);
    }

    public static void countLoginFinal(String loginCode, String bizCode, String bizSubCode) {
        Map<String, String> publicParams = getLoginPublicParams(loginCode);
        // Trace id and login type are read from the code's own map, not the active one. A final
        // result therefore keys on its own attempt even after another flow has started.
        String traceId = publicParams.get(MonitorKey.KEY_TRACE_ID);
        String loginType = publicParams.get(MonitorKey.KEY_BIZ_LOGIN_TYPE);
        // If the map has no trace id, the global sTraceId is used, and a missing login type
        // becomes the text null. A phone attempt with trace id login4055_ss_123 gives
        // "4055_login4055_ss_123_phone".
        String finalKey = loginCode + "_" + (TextUtils.isEmpty(traceId) ? sTraceId : traceId) + "_" + loginType;
        // Bounds memory: once more than 100 keys are held, the whole set is emptied before adding.
        // After that, a repeat of an older key is reported again.
        if (sFinalReportedKeys.size() > 100) {
            sFinalReportedKeys.clear();
        }
        // add returns false when the key is already present. Only the first final result of an
        // attempt is counted; later ones are only logged.
        if (!sFinalReportedKeys.add(finalKey)) {
            SmartAssistantUserLog.i(TAG, "countLoginFinal duplicate, skip finalKey=" + finalKey + ", bizCode=" + bizCode);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(MonitorKey.KEY_BIZ_STEP, "finalResult");
        params.put(MonitorKey.KEY_BIZ_STEP_CODE, bizCode);
        if (!TextUtils.isEmpty(bizSubCode)) {
            params.put(MonitorKey.KEY_BIZ_SUB_CODE, bizSubCode);
        }
        // Reported as step finalResult under the same login code and merged with that code's
        // public map.
        commonCount(loginCode, params);
    }

    public static void countBindMobileStep(String step) {
        // Binding events have no start method and no de-duplication, so each call is counted.
        // Public parameters come from the bind code's map, which fills only while that code is
        // active.
        Map<String, String> params = new HashMap<>();
        params.put(MonitorKey.KEY_BIZ_STEP, step);
        commonCount(CODE_BIND_MOBILE, params);
    }

    public static void countBindMobileFinal(String bizCode, String bizSubCode) {
        // Same shape as the login final result but without the once-per-attempt check, so repeated
        // calls are all counted.
        Map<String, String> params = new HashMap<>();
        params.put(MonitorKey.KEY_BIZ_STEP, "finalResult");
        params.put(MonitorKey.KEY_BIZ_STEP_CODE, bizCode);
        if (!TextUtils.isEmpty(bizSubCode)) {
            params.put(MonitorKey.KEY_BIZ_SUB_CODE, bizSubCode);
        }
        commonCount(CODE_BIND_MOBILE, params);
    }

    public static void countBindAlipayStep(String step) {
        Map<String, String> params = new HashMap<>();
        params.put(MonitorKey.KEY_BIZ_STEP, step);
        commonCount(CODE_BIND_ALIPAY, params);
    }

    public static void countBindAlipayFinal(String bizCode, String bizSubCode) {
        // Same as countBindMobileFinal, reported under the Alipay binding code.
        Map<String, String> params = new HashMap<>();
        params.put(MonitorKey.KEY_BIZ_STEP, "finalResult");
        params.put(MonitorKey.KEY_BIZ_STEP_CODE, bizCode);
        if (!TextUtils.isEmpty(bizSubCode)) {
            params.put(MonitorKey.KEY_BIZ_SUB_CODE, bizSubCode);
        }
        commonCount(CODE_BIND_ALIPAY, params);
    }
}
