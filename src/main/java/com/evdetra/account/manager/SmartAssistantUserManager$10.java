/*
 * Requests an account logon-info change with the auth code from the bundle, racing a 10000 ms
 * timeout against a blocking RPC. A null bundle or a null callback ends the run after a log line
 * and a toast, with no trace, request or timeout set up. Otherwise the timeout and the RPC compete
 * on one AtomicBoolean. The first to set it ends the trace, records it and calls the callback; the
 * other returns silently.
 */
package com.evdetra.account.manager;

import android.os.Bundle;
import android.os.Handler;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.req.AlipayLogonInfoChangeReqPB;
import com.alipay.cognicore.biz.service.rpc.account.result.AlipayLogonInfoChangeResultPB;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.manager.callback.ChangeAlipayCallback;
import com.evdetra.account.service.UserLoginServiceImpl;
import com.evdetra.account.util.LoginUtil;
import com.evdetra.account.util.trace.TraceUtil;
import com.evdetra.account.util.trace.model.TimeConsumingTrace;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class SmartAssistantUserManager$10 implements Runnable {
    final /* synthetic */ Bundle val$bundle;
    final /* synthetic */ ChangeAlipayCallback val$changeAlipayCallback;
    final /* synthetic */ Handler val$handler;

    public SmartAssistantUserManager$10(Bundle bundle, ChangeAlipayCallback changeAlipayCallback, Handler handler) {
        this.val$bundle = bundle;
        this.val$changeAlipayCallback = changeAlipayCallback;
        this.val$handler = handler;
    }

    public void run() {
        if (this.val$bundle == null) {
            SmartAssistantUserLog.i("SmartAssistantUser", "changeAlipay: bundle is null");
            LoginUtil.showToast("人气太旺啦, 稍后再试试");
        } else if (this.val$changeAlipayCallback == null) {
            SmartAssistantUserLog.i("SmartAssistantUser", "changeAlipay: changeAlipayCallback is null");
            LoginUtil.showToast("人气太旺啦, 稍后再试试");
        } else {
            TimeConsumingTrace trace = new TimeConsumingTrace("ZXB-changeAlipay", "UC-ZXB-CHANGE-240821");
            trace.traceStart();
            AlipayLogonInfoChangeReqPB alipayLogonInfoChangeReqPB = new AlipayLogonInfoChangeReqPB();
            // With no "auth_code" key this is null, and it is sent as is.
            alipayLogonInfoChangeReqPB.authCode = this.val$bundle.getString("auth_code");
            alipayLogonInfoChangeReqPB.extInfo = new MapStringString();
            alipayLogonInfoChangeReqPB.extInfo.entries = new ArrayList<>();
            // Unlike the SMS request, no country code entry is added here; only security entries
            // go into extInfo.
            LoginUtil.addSecurityExtInfo(alipayLogonInfoChangeReqPB.extInfo.entries);
            final AtomicBoolean finished = new AtomicBoolean(false);
            // Created after the trace starts, so the timeout report ends this same trace.
            final Runnable timeoutAction = new SmartAssistantUserManager$10$1(this, trace);
            Runnable timeoutTask = new Runnable() {
                public void run() {
                    if (finished.compareAndSet(false, true)) {
                        timeoutAction.run();
                    }
                }
            };
            // There is no overseas branch here: every request gets 10000 ms.
            this.val$handler.postDelayed(timeoutTask, 10000);
            try {
                AlipayLogonInfoChangeResultPB alipayLogonInfoChangeResultPB = new UserLoginServiceImpl().changeAlipay(alipayLogonInfoChangeReqPB);
                // The result is logged even when the timeout has already won and the result is
                // then dropped.
                SmartAssistantUserLog.i("SmartAssistantUser", "changeAlipay: alipayLogonInfoChangeResultPB: " + alipayLogonInfoChangeResultPB);
                // A response that arrives after 10 s loses the flag, because the timeout has
                // already reported onChangeFailed.
                if (!finished.compareAndSet(false, true)) {
                    return;
                }
                trace.traceEnd();
                TraceUtil.traceSmartAssistantChangeAlipay(trace, alipayLogonInfoChangeResultPB);
                // Removing the pending timeout after settling saves a wasted handler run. The flag
                // alone would already stop it from reporting.
                this.val$handler.removeCallbacks(timeoutTask);
                this.val$changeAlipayCallback.onChangeResponse(alipayLogonInfoChangeResultPB);
            } catch (RpcException e) {
                SmartAssistantUserLog.e("SmartAssistantUser", "changeAlipay error: " + e.getMessage());
                if (!finished.compareAndSet(false, true)) {
                    return;
                }
                trace.traceEnd();
                TraceUtil.traceSmartAssistantChangeAlipay(trace, e);
                this.val$handler.removeCallbacks(timeoutTask);
                // Every winning RpcException reports the same empty message; its error code
                // appears only in the trace.
                this.val$changeAlipayCallback.onChangeFailed("");
            }
        }
    }
}
