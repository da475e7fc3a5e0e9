/*
 * Reports a timed-out confirm-change request. It logs, ends the timing trace, records it through
 * the same trace call as the change request against an RpcException with code 9999 and "request
 * timeout", then sends an empty failure message through the enclosing task's change callback. It
 * hides no progress and does no check of its own, so any once-only guard has to come from its
 * caller.
 */
package com.evdetra.account.manager;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.util.trace.TraceUtil;
import com.evdetra.account.util.trace.model.TimeConsumingTrace;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class SmartAssistantUserManager$11$1 implements Runnable {
    final /* synthetic */ SmartAssistantUserManager$11 this$0;
    final /* synthetic */ TimeConsumingTrace val$trace;

    public SmartAssistantUserManager$11$1(SmartAssistantUserManager$11 confirmTask, TimeConsumingTrace timeConsumingTrace) {
        this.this$0 = confirmTask;
        this.val$trace = timeConsumingTrace;
    }

    public void run() {
        SmartAssistantUserLog.i("SmartAssistantUser", "confirmChangeAlipay: request timeout");
        this.val$trace.traceEnd();
        TraceUtil.traceSmartAssistantChangeAlipay(this.val$trace, new RpcException(9999, "request timeout"));
        this.this$0.val$changeAlipayCallback.onChangeFailed("");
    }
}
