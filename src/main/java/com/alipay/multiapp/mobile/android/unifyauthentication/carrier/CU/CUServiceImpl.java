/*
 * Implements CarrierService for carrier type CU, following the same schedule-then-convert flow as
 * the CT variant but gated by configuration. getToken returns null when UnifyAuthConfig reports a
 * CU downgrade, or when the bundle's carrierSource is AccountSecurity and CU is not enabled.
 * Otherwise it applies the bundle's appSecret and task timeout and schedules a CUServiceImpl$1
 * task on the framework's NORMAL executor. It then converts the JSON in mCarrierInfo into a common
 * result that also carries resultMsg, traceId and expires. Every method first lets the static
 * patch redirect handle the call.
 */
package com.alipay.multiapp.mobile.android.unifyauthentication.carrier.CU;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.multiapp.mobile.android.unifyauthentication.carrier.CarrierService;
import com.alipay.multiapp.mobile.android.unifyauthentication.utils.UnifyAuthConfig;
import com.alipay.multiapp.mobile.android.unifyauthentication.utils.UnifyAuthLogger;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = "登录", BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount")
public class CUServiceImpl implements CarrierService {
    private static final String TAG = "CUServiceImpl";

    /**
     * Used both as the constructor's starting task timeout and as the fallback for missing or
     * non-positive bundle values.
     */
    private static final int DEFAULT_TASK_TIMEOUT = 9000;

    // Hot-patch redirect, set by the patch framework by name
    public static ChangeQuickRedirect changeQuickRedirect;

    private long mElapseTime;
    private int taskTimeOut;
    private String mAppSecret;
    private String mCarrierInfo;
    private Object mLock;

    /**
     * When patch constructor code is returned, only afterSuper runs, so mLock stays null and
     * taskTimeOut stays 0 instead of 9000.
     */
    public CUServiceImpl() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        mLock = new Object();
        taskTimeOut = DEFAULT_TASK_TIMEOUT;
    }

    private void init(Bundle bundle) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(bundle, this, redirect, "2", Bundle.class, void.class).isSupported) {
            return;
        }
        // A null bundle leaves the previous appSecret and timeout as they were.
        if (bundle != null) {
            initTimeOut(bundle);
        }
    }

    private void initTimeOut(Bundle bundle) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(bundle, this, redirect, "3", Bundle.class, void.class).isSupported) {
            return;
        }
        mAppSecret = bundle.getString("appSecret");
        // getInt returns 0 for a missing key, so taskTimeOut 3000 is kept while 0, -5 or no key
        // resets it to 9000; mAppSecret is replaced on each call, becoming null when absent.
        int targetTastTimeOut = bundle.getInt("taskTimeOut");

        taskTimeOut = (targetTastTimeOut > 0) ? targetTastTimeOut : DEFAULT_TASK_TIMEOUT;
        UnifyAuthLogger.debug(TAG, " taskTimeOut = " + taskTimeOut + ",targetTastTimeOut" + targetTastTimeOut);
    }

    private String toCommonResult(String result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(result, this, redirect, "5", String.class, String.class);
            if (patchResult.isSupported) {
                return (String) patchResult.result;
            }
        }
        if (TextUtils.isEmpty(result)) return null;
        try {
            JSONObject resultObj = new JSONObject(result);

            // resultdata data:
            String resultCode = resultObj.optString("resultCode");
            String resultMsg = resultObj.optString("resultMsg");
            String resultSeq = resultObj.optString("seq");
            String token = null;
            String securityPhone = null;
            String exp = null;
            JSONObject resultDataObject = resultObj.optJSONObject("resultData");

            // Without resultData, token, securityPhone and expires stay null, and put then drops
            // those keys from the output.
            if (resultDataObject != null) {
                token = resultDataObject.optString("accessCode");
                securityPhone = resultDataObject.optString("fakeMobile");
                exp = resultDataObject.optString("exp");
            }
            JSONObject jsonObject = new JSONObject();
            // Integer.valueOf throws for an empty or non-numeric code, which the catch turns into
            // a null result; e.g. resultCode "0", seq "s1" and exp "600" become resultCode 0,
            // traceId s1 and expires 600.
            jsonObject.put("resultCode", Integer.valueOf(resultCode));
            jsonObject.put("token", token);
            jsonObject.put("securityPhone", securityPhone);
            jsonObject.put("elapseTime", mElapseTime);
            jsonObject.put("carrierType", "CU");
            jsonObject.put("resultMsg", resultMsg);
            jsonObject.put("traceId", resultSeq);
            jsonObject.put("expires",exp);
            return jsonObject.toString();
        } catch (Throwable throwable) {
            UnifyAuthLogger.warn(TAG, "toCommonResult error", throwable);
        }
        return null;
    }

    @Override
    public String getToken(Context context, Bundle bundle) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{context, bundle, Context.class, Bundle.class, String.class};
            PatchProxyResult patchResult = PatchProxy.proxy(args, this, redirect, "1");
            if (patchResult.isSupported) {
                return (String) patchResult.result;
            }
        }
        // The downgrade switch is checked first, so a downgraded call neither touches the stored
        // settings nor schedules a task.
        boolean isDowngrade = UnifyAuthConfig.getInstance().isCUCarrierDowngrade();
        if (isDowngrade) {
            UnifyAuthLogger.info(TAG, "getToken downgrade");
            return null;
        }
        // Only the AccountSecurity source consults the enable switch; a missing key, another
        // source or a null bundle goes on to the fetch.
        if (bundle != null && bundle.containsKey("carrierSource")){
            String source = bundle.getString("carrierSource");
            UnifyAuthLogger.info(TAG, "getToken carrier source: "+source);
            if (!TextUtils.isEmpty(source) && "AccountSecurity".equals(source)) {
                boolean isEnabled = UnifyAuthConfig.getInstance().isCUCarrierEnable();
                if (!isEnabled) {
                    UnifyAuthLogger.info(TAG, "getToken not enabled");
                    return null;
                }
            }
        }
        // Bundle settings are applied before the task is scheduled; mElapseTime is then set before
        // toCommonResult copies it into elapseTime.
        init(bundle);
        startGetCUToken(context);

        long start = SystemClock.elapsedRealtime();
        long end = SystemClock.elapsedRealtime();
        mElapseTime = end - start;
        UnifyAuthLogger.debug(TAG, "返回结果：mCarrierInfo = " + mCarrierInfo + ",Elapsetime = " + mElapseTime);
        return toCommonResult(mCarrierInfo);
    }

    public final void startGetCUToken(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(context, this, redirect, "4", Context.class, void.class).isSupported) {
            return;
        }
        // If the scheduling service or its NORMAL executor is missing, no task is submitted and
        // getToken still goes on to convert mCarrierInfo.
        TaskScheduleService task = (TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
        if (task != null) {
            ThreadPoolExecutor executor = task.acquireExecutor(TaskScheduleService.ScheduleType.NORMAL);
            if (executor != null) {
                CUServiceImpl$1 runnable = new CUServiceImpl$1(this);
                // The new Runnable is reported to DexAOPEntry, then handed to executorExecuteProxy
                // instead of a direct execute call.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                DexAOPEntry.executorExecuteProxy(executor, runnable);
            }
        }
    }
}
