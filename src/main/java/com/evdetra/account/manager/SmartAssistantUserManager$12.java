/*
 * Handles the result of an OpenAuthTask authorization once, for either binding or login, as chosen
 * by the isBindAlipay flag. A shared AtomicBoolean drops every callback after the first. The
 * handler ends the trace and logs the result bundle, then branches on the result code. 9000 with a
 * state equal to the local device feature continues to the change or unify-login flow. Cancel,
 * back or a state mismatch is reported as a failure. 4001 falls back to H5 auth, and every other
 * case goes to a generic failure. Bind failures also send a local "LeopardAlipayBindFailed"
 * broadcast.
 */
package com.evdetra.account.manager;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.sdk.auth.OpenAuthTask;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.pelrilia.leopard.middleware.api.util.LocalBroadcastHelper;
import com.evdetra.account.util.LoginUtil;
import com.evdetra.account.util.trace.TraceUtil;
import com.evdetra.account.util.trace.model.TimeConsumingTrace;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class SmartAssistantUserManager$12 implements OpenAuthTask.Callback {

    /**
     * Static redirect hook; when it is set and PatchProxy reports it supported, the constructor
     * values or onResult body come from it instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final Activity val$activity;
    /**
     * Shared with the code that started the auth, so a second delivery of the result is ignored.
     */
    final AtomicBoolean val$callbackProcessed;
    final boolean val$isBindAlipay;
    /**
     * Compared against the "state" value returned in the result bundle to decide success.
     */
    final String val$localDeviceFeature;
    final Map val$logParam;
    final TimeConsumingTrace val$trace;

    /**
     * ConstructorCode indexes fields in a different order than the parameters: 0 activity, 1
     * callbackProcessed, 2 isBindAlipay, 3 localDeviceFeature, 4 logParam, 5 trace.
     */
    public SmartAssistantUserManager$12(final AtomicBoolean callbackProcessed, final TimeConsumingTrace trace, final boolean isBindAlipay, final Map logParam, final String localDeviceFeature, final Activity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{callbackProcessed, trace, Boolean.valueOf(isBindAlipay), logParam, localDeviceFeature, activity});
            if (code != null) {
                this.val$activity = (Activity) code.getFieldValue(0);
                this.val$callbackProcessed = (AtomicBoolean) code.getFieldValue(1);
                this.val$isBindAlipay = (Boolean) code.getFieldValue(2);
                this.val$localDeviceFeature = (String) code.getFieldValue(3);
                this.val$logParam = (Map) code.getFieldValue(4);
                this.val$trace = (TimeConsumingTrace) code.getFieldValue(5);
                code.afterSuper(this);
                return;
            }
        }
        this.val$callbackProcessed = callbackProcessed;
        this.val$trace = trace;
        this.val$isBindAlipay = isBindAlipay;
        this.val$logParam = logParam;
        this.val$localDeviceFeature = localDeviceFeature;
        this.val$activity = activity;
    }

    @Override
    public void onResult(final int resultCode, final String result, final Bundle bundle) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{resultCode, result, bundle, int.class, String.class, Bundle.class, void.class}, this, redirect, "1").isSupported) {
            return;
        }
        // compareAndSet flips the flag on the first call only, so the rest of this method runs at
        // most once per shared flag, including after an exception.
        if (!this.val$callbackProcessed.compareAndSet(false, true)) {
            SmartAssistantUserLog.i("SmartAssistantUser", "startClientAlipayAuth: OpenAuthTask.Callback: duplicate callback, skip");
            return;
        }
        try {
            SmartAssistantUserLog.i("SmartAssistantUser", "startClientAlipayAuth: OpenAuthTask.Callback: resultCode: " + resultCode);
            // The trace is ended before branching, so every outcome, including the catch block,
            // follows a single traceEnd.
            this.val$trace.traceEnd();
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    // A null value for a key is logged as "null".
                    SmartAssistantUserLog.i("SmartAssistantUser", "startClientAlipayAuth: OpenAuthTask.Callback: resultBody: " + String.format("%s %s", key, bundle.get(key)));
                }
            }
            // The getAuthToken login step is counted for login only; the bind path counts its own
            // step on success.
            if (!this.val$isBindAlipay) {
                LeopardLoginMonitor.countAlipayAuthLoginStep("getAuthToken", String.valueOf(resultCode));
            }
            if (resultCode == 9000) {
                // An authStatus other than USER_CANCEL or USER_BACK falls through to the state
                // check below.
                if (bundle != null && bundle.containsKey("authStatus")) {
                    String string = bundle.getString("authStatus");
                    // User cancel maps to 3005; bind also shows a toast and sends the failure
                    // broadcast, while login only records the final count.
                    if (TextUtils.equals(string, "USER_CANCEL")) {
                        PerfMonitorManager.commonFailed("4009", 3005, "USER_CANCEL", this.val$logParam);
                        SmartAssistantUserLog.i("SmartAssistantUser", "startClientAlipayAuth: OpenAuthTask.Callback: user cancel");
                        TraceUtil.traceSmartAssistantAlipayAuth(this.val$trace, resultCode, string);
                        if (this.val$isBindAlipay) {
                            LeopardLoginMonitor.countBindAlipayFinal("6001", string);
                            LoginUtil.showToast("绑定失败");
                            LocalBroadcastHelper.INSTANCE.sendBroadcast("com.smart.assistant.LeopardAlipayBindFailed");
                            return;
                        }
                        LeopardLoginMonitor.countAlipayAuthLoginFinal("3005", string);
                        return;
                    } else if (TextUtils.equals(string, "USER_BACK")) {
                        SmartAssistantUserLog.i("SmartAssistantUser", "startClientAlipayAuth: OpenAuthTask.Callback: user back");
                        PerfMonitorManager.commonFailed("4009", 3006, "USER_BACK", this.val$logParam);
                        TraceUtil.traceSmartAssistantAlipayAuth(this.val$trace, resultCode, string);
                        if (this.val$isBindAlipay) {
                            LeopardLoginMonitor.countBindAlipayFinal("6001", string);
                            LoginUtil.showToast("绑定失败");
                            LocalBroadcastHelper.INSTANCE.sendBroadcast("com.smart.assistant.LeopardAlipayBindFailed");
                            return;
                        }
                        LeopardLoginMonitor.countAlipayAuthLoginFinal("3006", string);
                        return;
                    }
                }
                if (bundle != null && bundle.containsKey("state")) {
                    String string2 = bundle.getString("state");
                    // Auth only counts as successful when the returned state matches the local device feature.
                    if (TextUtils.equals(string2, this.val$localDeviceFeature)) {
                        SmartAssistantUserLog.i("SmartAssistantUser", "startClientAlipayAuth: OpenAuthTask.Callback: auth success");
                        TraceUtil.traceSmartAssistantAlipayAuth(this.val$trace, resultCode, "SUCCESS");
                        // Binding continues into the change flow and login into unify login, each
                        // receiving the full result bundle.
                        if (this.val$isBindAlipay) {
                            LeopardLoginMonitor.countBindAlipayStep("getAuthToken");
                            SmartAssistantUserManager.startAuthSmartAssistantChangeAlipay(this.val$activity, bundle);
                            return;
                        }
                        SmartAssistantUserManager.startAuthSmartAssistantUnifyLogin(this.val$activity, bundle);
                        return;
                    }
                    // A state mismatch uses 3007 and shows the retry toast in both modes, unlike
                    // cancel and back.
                    PerfMonitorManager.commonFailed("4009", 3007, "ldf different", this.val$logParam);
                    SmartAssistantUserLog.i("SmartAssistantUser", "startClientAlipayAuth: OpenAuthTask.Callback: ldf different");
                    LoginUtil.showToast("人气太旺啦, 稍后再试试");
                    if (this.val$isBindAlipay) {
                        LeopardLoginMonitor.countBindAlipayFinal("6001", string2);
                        LocalBroadcastHelper.INSTANCE.sendBroadcast("com.smart.assistant.LeopardAlipayBindFailed");
                        return;
                    }
                    LeopardLoginMonitor.countAlipayAuthLoginFinal("3007", string2);
                    return;
                }
            } else if (resultCode == 4001) {
                PerfMonitorManager.commonFailed("4009", 3004, "alipay not install", this.val$logParam);
                SmartAssistantUserManager.startH5AlipayAuth(this.val$activity);
                SmartAssistantUserLog.i("SmartAssistantUser", "startClientAlipayAuth: OpenAuthTask.Callback: not installed, start h5 auth");
                TraceUtil.traceSmartAssistantAlipayAuth(this.val$trace, resultCode);
                // Bind records 6004 and the failure broadcast even though H5 auth has started;
                // login returns with no final count.
                if (this.val$isBindAlipay) {
                    LeopardLoginMonitor.countBindAlipayFinal("6004", String.valueOf(resultCode));
                    LocalBroadcastHelper.INSTANCE.sendBroadcast("com.smart.assistant.LeopardAlipayBindFailed");
                    return;
                }
                return;
            }
            // Reached for any code other than 9000 or 4001, and also for 9000 when the bundle is
            // null or has no "state" key, for example 9000 with a null bundle.
            SmartAssistantUserLog.i("SmartAssistantUser", "startClientAlipayAuth: OpenAuthTask.Callback: auth failed");
            TraceUtil.traceSmartAssistantAlipayAuth(this.val$trace, resultCode);
            if (this.val$isBindAlipay) {
                LeopardLoginMonitor.countBindAlipayFinal("6001", String.valueOf(resultCode));
                LocalBroadcastHelper.INSTANCE.sendBroadcast("com.smart.assistant.LeopardAlipayBindFailed");
                return;
            }
            // Login records the raw result code as the final code, with no detail.
            LeopardLoginMonitor.countAlipayAuthLoginFinal(String.valueOf(resultCode), null);
        } catch (Exception e) {
            // Mirrors the getAuthToken step with 3815, and again only for login.
            if (!this.val$isBindAlipay) {
                LeopardLoginMonitor.countAlipayAuthLoginStep("getAuthToken", "3815");
            }
            PerfMonitorManager.commonFailed("4009", 3003, "startClientAlipayAuth OpenAuthTask.Callback error", this.val$logParam);
            SmartAssistantUserLog.e("SmartAssistantUser", "startClientAlipayAuth OpenAuthTask.Callback error: " + e.getMessage());
            LoginUtil.showToast("人气太旺啦, 稍后再试试");
            if (this.val$isBindAlipay) {
                LeopardLoginMonitor.countBindAlipayFinal("6001", null);
                LocalBroadcastHelper.INSTANCE.sendBroadcast("com.smart.assistant.LeopardAlipayBindFailed");
                return;
            }
            LeopardLoginMonitor.countAlipayAuthLoginFinal("3815", null);
        }
    }
}
