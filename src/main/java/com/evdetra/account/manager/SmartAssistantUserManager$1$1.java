/*
 * Reports a timed-out SMS identify-code request. It logs, ends the timing trace, hides progress,
 * records the trace against an RpcException built with code 9999 and "request timeout", then tells
 * the enclosing task's callback that the send failed, with an empty message. The enclosing task
 * runs it only after winning its settled flag, so it reports at most once.
 */
package com.evdetra.account.manager;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.util.trace.TraceUtil;
import com.evdetra.account.util.trace.model.TimeConsumingTrace;

/**
 * Timeout task for the SMS identify code request.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class SmartAssistantUserManager$1$1 implements Runnable {
    final /* synthetic */ SmartAssistantUserManager$1 this$0;
    final /* synthetic */ TimeConsumingTrace val$trace;


    public SmartAssistantUserManager$1$1(SmartAssistantUserManager$1 sendTask, TimeConsumingTrace timeConsumingTrace) {
        this.this$0 = sendTask;
        this.val$trace = timeConsumingTrace;
    }


    public void run() {
        SmartAssistantUserLog.i("SmartAssistantUser", "sendSMSIdentifyCode: request timeout");
        this.val$trace.traceEnd();

        this.this$0.val$sendSMSCallback.dismissProgress();
        TraceUtil.traceSmartAssistantSendIdentifyCode(this.val$trace, new RpcException(9999, "request timeout"));
        this.this$0.val$sendSMSCallback.onSendFailed("");
    }
}
