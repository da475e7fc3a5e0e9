/*
 * Sends an SMS identify code to a phone number and reports the outcome once. It starts a timing
 * trace, schedules a timeout on the given handler, builds the request from the bundle and phone
 * number, and makes a blocking RPC call. The timeout and the RPC race on one AtomicBoolean. The
 * winner ends the trace, records it and calls the callback; the loser returns without reporting.
 * The winner also hides progress, either in the timeout report or on the last line here.
 */
package com.evdetra.account.manager;

import android.os.Bundle;
import android.os.Handler;

import com.ali.user.mobile.info.AppInfo;
import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.req.IdentifyCodeReqPB;
import com.alipay.cognicore.biz.service.rpc.account.result.IdentifyCodeResultPB;
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.evdetra.account.manager.callback.SendSMSCallback;
import com.evdetra.account.service.UserLoginServiceImpl;
import com.evdetra.account.util.LoginUtil;
import com.evdetra.account.util.trace.TraceUtil;
import com.evdetra.account.util.trace.model.TimeConsumingTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class SmartAssistantUserManager$1 implements Runnable {
    final /* synthetic */ SendSMSCallback val$sendSMSCallback;
    final /* synthetic */ String val$phoneNumber;
    final /* synthetic */ Handler val$handler;
    final /* synthetic */ Bundle val$bundle;

    public SmartAssistantUserManager$1(SendSMSCallback sendSMSCallback, String phoneNumber, Handler handler, Bundle bundle) {
        this.val$sendSMSCallback = sendSMSCallback;
        this.val$phoneNumber = phoneNumber;
        this.val$handler = handler;
        this.val$bundle = bundle;
    }

    public void run() {
        TimeConsumingTrace trace = new TimeConsumingTrace("ZXB-sendIdentifyCode", "UC-ZXB-SMS-240821");
        trace.traceStart();

        // Built once so the guarded wrapper below can call it; it reads the callback through this
        // task.
        final Runnable timeoutReport = new SmartAssistantUserManager$1$1(this, trace);
        // Whichever of the timeout and the RPC settles first reports; the other reports nothing.
        final AtomicBoolean settled = new AtomicBoolean(false);
        Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                // Fails if the RPC already settled, so a late timeout does nothing.
                // removeCallbacks normally cancels the timeout, but the flag also covers the gap
                // between settling and removal.
                if (settled.compareAndSet(false, true)) {
                    timeoutReport.run();
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", this.val$phoneNumber);
        // Overseas codes wait 30000 ms and all others 10000 ms. For a domestic number whose RPC
        // returns after 12 s, the timeout fires at 10 s, wins the flag and reports failure, and
        // the late result is dropped.
        if (LoginUtil.isOverseaCode()) {// overseas numbers get a longer timeout
            PerfMonitorManager.commonCount("4046", 1, params);
            SmartAssistantUserLog.d("SmartAssistantUser", "sendSMSIdentifyCode: request timeout: 30000");
            this.val$handler.postDelayed(timeoutTask, 30000L);
        } else {
            SmartAssistantUserLog.d("SmartAssistantUser", "sendSMSIdentifyCode: request timeout: 10000");
            this.val$handler.postDelayed(timeoutTask, 10000);
        }
        try {
            IdentifyCodeReqPB identifyCodeReqPB = new IdentifyCodeReqPB();
            identifyCodeReqPB.channelType = "MOBILE";
            // Missing bundle keys become empty strings here, not null.
            identifyCodeReqPB.bizScene = this.val$bundle.getString("biz_scene", "");
            identifyCodeReqPB.channelId = this.val$phoneNumber;
            LeopardLoginMonitor.updateLoginPublicParamsPhone(this.val$phoneNumber);
            identifyCodeReqPB.apdid = AppInfo.getInstance().getApdid();
            identifyCodeReqPB.extInfo = new MapStringString();
            identifyCodeReqPB.extInfo.entries = new ArrayList<>();
            String countryCode = this.val$bundle.getString("regionCode", "");
            EntryStringString entryCountryCode = new EntryStringString();
            entryCountryCode.key = "countryCode";
            entryCountryCode.value = countryCode;
            identifyCodeReqPB.extInfo.entries.add(entryCountryCode);
            // Security entries are appended after the country code entry, in the same list.
            LoginUtil.addSecurityExtInfo(identifyCodeReqPB.extInfo.entries);
            // Returns only with a response or an RpcException. The timeout can fire meanwhile only
            // if the handler's looper runs on another thread.
            IdentifyCodeResultPB identifyCodeResultPB = new UserLoginServiceImpl().sendSMSIdentifyCode(identifyCodeReqPB);
            // Losing here means the timeout already reported failure and hid progress, so
            // returning also skips the final dismissProgress.
            if (!settled.compareAndSet(false, true)) {
                return;
            }
            SmartAssistantUserLog.i("SmartAssistantUser", "sendSMSIdentifyCode: identifyCodeResultPB: " + identifyCodeResultPB);
            trace.traceEnd();
            TraceUtil.traceSmartAssistantSendIdentifyCode(trace, identifyCodeResultPB);
            this.val$handler.removeCallbacks(timeoutTask);
            // The send count grows only for a response that won the race, not for errors or
            // timeouts.
            LoginUtil.addSendSMSCount(this.val$phoneNumber);
            this.val$sendSMSCallback.onSendResponse(identifyCodeResultPB);
        } catch (RpcException e) {
            if (LoginUtil.isOverseaCode()) {
                PerfMonitorManager.commonFailed("4046", 3881, "sendSms error" + e.getMessage(), params);
            }
            SmartAssistantUserLog.e("SmartAssistantUser", "sendSMSIdentifyCode error: " + e.getMessage());
            if (!settled.compareAndSet(false, true)) {
                return;
            }
            trace.traceEnd();
            TraceUtil.traceSmartAssistantSendIdentifyCode(trace, e);
            this.val$handler.removeCallbacks(timeoutTask);
            // Codes accepted by isLanjianBackErrorCode still end the trace and hide progress, but
            // get no failure callback.
            if (!LoginUtil.isLanjianBackErrorCode(e.getCode() + "")) {
                this.val$sendSMSCallback.onSendFailed("");
            }
        }
        // Reached only on the winning RPC path, because runs the timeout won have already
        // returned.
        this.val$sendSMSCallback.dismissProgress();
    }
}
