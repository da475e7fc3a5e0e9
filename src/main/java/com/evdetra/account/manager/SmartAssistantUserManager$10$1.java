/*
 * Reports a timed-out account change request. It logs, ends the timing trace, records it against
 * an RpcException built with code 9999 and "request timeout", and sends an empty failure message
 * through the enclosing task's callback. Unlike the SMS timeout, it hides no progress indicator.
 * The enclosing task runs it only after winning its finished flag.
 */
package com.evdetra.account.manager;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.util.trace.TraceUtil;
import com.evdetra.account.util.trace.model.TimeConsumingTrace;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class SmartAssistantUserManager$10$1 implements Runnable {
    final /* synthetic */ SmartAssistantUserManager$10 this$0;
    final /* synthetic */ TimeConsumingTrace val$trace;

    public SmartAssistantUserManager$10$1(SmartAssistantUserManager$10 changeTask, TimeConsumingTrace timeConsumingTrace) {
        this.this$0 = changeTask;
        this.val$trace = timeConsumingTrace;
    }

    public void run() {
        SmartAssistantUserLog.i("SmartAssistantUser", "changeAlipay: request timeout");
        this.val$trace.traceEnd();
        TraceUtil.traceSmartAssistantChangeAlipay(this.val$trace, new RpcException(9999, "request timeout"));
        this.this$0.val$changeAlipayCallback.onChangeFailed("");
    }
}
