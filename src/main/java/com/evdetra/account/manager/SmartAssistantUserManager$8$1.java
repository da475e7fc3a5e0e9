/*
 * Timeout handler for the logon bind started by SmartAssistantUserManager$8. When run, it ends the
 * timing trace and records the bind as failed with an RpcException of code 9999 and message
 * "request timeout". It then dismisses progress and reports an empty failure message through the
 * outer runnable's BindLogonCallback. The outer runnable invokes it only through a guard that lets
 * the first of timeout and RPC result win, so this report never follows a result already
 * delivered. Entry goes from run() or __run_stub() to __run_stub_private(), each giving a loaded
 * hot patch the first chance.
 */
package com.evdetra.account.manager;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.req.LogonInfoBindReqPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.util.trace.TraceUtil;
import com.evdetra.account.util.trace.model.TimeConsumingTrace;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class SmartAssistantUserManager$8$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    final LogonInfoBindReqPB val$logonInfoBindReqPB;
    final TimeConsumingTrace val$trace;
    /**
     * Outer runnable whose captured callback receives the timeout failure.
     */
    final SmartAssistantUserManager$8 this$0;

    public static ChangeQuickRedirect patchRedirect;

    /**
     * The parameter order differs from the field order. A patch-supplied ConstructorCode lists the
     * outer instance, then the request, then the trace.
     */
    public SmartAssistantUserManager$8$1(SmartAssistantUserManager$8 outer, TimeConsumingTrace timeConsumingTrace, LogonInfoBindReqPB logonInfoBindReqPB) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // A loaded hot patch may supply the field values instead.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, timeConsumingTrace, logonInfoBindReqPB});
            if (code != null) {
                this.this$0 = (SmartAssistantUserManager$8) code.getFieldValue(0);
                this.val$logonInfoBindReqPB = (LogonInfoBindReqPB) code.getFieldValue(1);
                this.val$trace = (TimeConsumingTrace) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = outer;
        this.val$trace = timeConsumingTrace;
        this.val$logonInfoBindReqPB = logonInfoBindReqPB;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        SmartAssistantUserLog.i("SmartAssistantUser", "bindLogon: request timeout");
        // Ending the trace here makes its recorded duration cover the wait up to the timeout.
        this.val$trace.traceEnd();
        TraceUtil.traceSmartAssistantBindLogon(this.val$trace, this.val$logonInfoBindReqPB, new RpcException((Integer) 9999, "request timeout"));
        this.this$0.val$bindLogonCallback.dismissProgress();
        // The empty failure message matches the one the outer runnable passes on its RPC-error
        // path.
        this.this$0.val$bindLogonCallback.onBindFailed("");
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        // A patch that reports support for entry "1" replaces this method's body.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When bit 2 of the DexAOP flag is set, the run goes through the proxy. The
            // exact-class test keeps subclasses on the direct path.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SmartAssistantUserManager$8$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SmartAssistantUserManager$8$1.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
