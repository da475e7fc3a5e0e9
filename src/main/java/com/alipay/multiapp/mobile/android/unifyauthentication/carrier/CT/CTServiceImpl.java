/*
 * Implements CarrierService for carrier type CT. getToken loads settings from the caller's bundle,
 * schedules a CTServiceImpl$1 task on the framework's NORMAL executor, then reshapes the JSON held
 * in mCarrierInfo into a common result carrying resultCode, token, securityPhone, elapseTime and
 * carrierType. State is shared through instance fields: initTimeOut writes mAppSecret and the
 * timeouts, the task reads mAppSecret, and toCommonResult reads mElapseTime. So init must run
 * before the task is scheduled, and mElapseTime must be set before conversion. Each method first
 * lets the static patch redirect handle the call and returns its result when the redirect reports
 * support.
 */
package com.alipay.multiapp.mobile.android.unifyauthentication.carrier.CT;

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
import com.alipay.multiapp.mobile.android.unifyauthentication.utils.UnifyAuthLogger;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = "登录", BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount")
public class CTServiceImpl implements CarrierService {
    private static final String TAG = "CTServiceImpl";

    private static final int DEFAULT_TASK_TIMEOUT = 9000;
    private static final int DEFAULT_CONN_TIMEOUT = 3000;
    private static final int DEFAULT_READ_TIMEOUT = 3000;

    // Hot-patch redirect, set by the patch framework by name
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Written by getToken just before conversion and copied into the elapseTime key of the common
     * result.
     */
    private long mElapseTime; //耗时
    private int taskTimeOut;
    private int connTimeOut;
    private int readTimeOut;
    /**
     * Package-private so CTServiceImpl$1, in the same package, can read it; set to null when the
     * last bundle given to initTimeOut had no appSecret string.
     */
    String mAppSecret;
    private String mCarrierInfo;
    private Object mLock;

    /**
     * If a patch redirect returns constructor code, only afterSuper runs, so mLock and the
     * timeouts keep their Java defaults (null and 0) rather than the DEFAULT_ constants.
     */
    public CTServiceImpl() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        mLock = new Object();
        taskTimeOut = DEFAULT_TASK_TIMEOUT;
        connTimeOut = DEFAULT_CONN_TIMEOUT;
        readTimeOut = DEFAULT_READ_TIMEOUT;
    }

    /**
     * Bundle.getInt yields 0 for an absent key, so a missing or non-positive value falls back to
     * the default: taskTimeOut 5000 stays 5000, while -1 or no key gives 9000; mAppSecret is
     * overwritten on every call, becoming null if the key is absent.
     */
    private void initTimeOut(Bundle bundle) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(bundle, this, redirect, "4", Bundle.class, void.class).isSupported) {
            return;
        }
        mAppSecret = bundle.getString("appSecret");
        int targetTastTimeOut = bundle.getInt("taskTimeOut");
        taskTimeOut = (targetTastTimeOut > 0) ? targetTastTimeOut : DEFAULT_TASK_TIMEOUT;

        int targetConnTimeOut = bundle.getInt("connTimeOut");
        connTimeOut = (targetConnTimeOut > 0) ? targetConnTimeOut : DEFAULT_CONN_TIMEOUT;

        int targetReadTimeOut = bundle.getInt("readTimeOut");
        readTimeOut = (targetReadTimeOut > 0) ? targetReadTimeOut : DEFAULT_READ_TIMEOUT;
        UnifyAuthLogger.debug(TAG, " taskTimeOut = " + taskTimeOut+",targetTastTimeOut" + targetTastTimeOut
                + "，connTimeOut = " + connTimeOut +",targetConnTimeOut = "+targetConnTimeOut+",readTimeOut = " + readTimeOut+",targetReadTimeOut = "+targetReadTimeOut);
    }

    private String toCommonResult(String result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(result, this, redirect, "6", String.class, String.class);
            if (patchResult.isSupported) {
                return (String) patchResult.result;
            }
        }
        // Null or empty input yields null without parsing, as does any parse or put failure caught
        // below.
        if (TextUtils.isEmpty(result)) return null;
        try {
            JSONObject resultObj = new JSONObject(result);
            // optInt gives 0 when result is missing or not numeric; e.g.
            // {"result":0,"data":{"accessCode":"a","number":"n"}} becomes resultCode 0, token a,
            // securityPhone n, plus elapseTime and carrierType CT.
            int resultCode = resultObj.optInt("result");
            String token = null;
            String securityPhone = null;
            JSONObject data = resultObj.optJSONObject("data");
            // Without data, token and securityPhone stay null, and org.json's put with a null
            // value removes the key, so both are omitted from the output.
            if (data != null) {
                token = data.optString("accessCode");
                securityPhone = data.optString("number");
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("resultCode", resultCode);
            jsonObject.put("token", token);               //天翼token不加密，直接返回
            jsonObject.put("securityPhone", securityPhone);
            jsonObject.put("elapseTime", mElapseTime);
            jsonObject.put("carrierType", "CT");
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
            // The array packs the two arguments followed by their parameter types and the String
            // return type, the form this proxy overload takes.
            Object[] args = new Object[]{context, bundle, Context.class, Bundle.class, String.class};
            PatchProxyResult patchResult = PatchProxy.proxy(args, this, redirect, "2");
            if (patchResult.isSupported) {
                return (String) patchResult.result;
            }
        }
        // Settings are applied before scheduling so the task reads the mAppSecret from this
        // bundle.
        init(bundle);
        startGetCMToken(context);

        // The duration comes from two back-to-back reads of the monotonic clock and is stored
        // before toCommonResult copies it.
        long start = SystemClock.elapsedRealtime();
        long end = SystemClock.elapsedRealtime();
        mElapseTime = end - start;
        UnifyAuthLogger.debug(TAG, "返回结果：mCarrierInfo = " + mCarrierInfo + ",Elapsetime = " + mElapseTime);
        return toCommonResult(mCarrierInfo);
    }

    public final void init(Bundle bundle) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(bundle, this, redirect, "3", Bundle.class, void.class).isSupported) {
            return;
        }
        // A null bundle is skipped, leaving values from the constructor or an earlier call in
        // place.
        if (bundle != null) {
            initTimeOut(bundle);
        }
    }

    public final void startGetCMToken(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(context, this, redirect, "5", Context.class, void.class).isSupported) {
            return;
        }
        // Looks up the scheduler by interface name through the framework's micro application
        // context; if the service or its NORMAL executor is null, no task is scheduled and the
        // method returns quietly.
        TaskScheduleService task = (TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
        if (task != null) {
            ThreadPoolExecutor executor = task.acquireExecutor(TaskScheduleService.ScheduleType.NORMAL);
            if (executor != null) {
                CTServiceImpl$1 runnable = new CTServiceImpl$1(this);
                // Reports the new Runnable to DexAOPEntry, then submits it through
                // executorExecuteProxy rather than calling execute on the executor directly.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                DexAOPEntry.executorExecuteProxy(executor, runnable);
            }
        }
    }
}
