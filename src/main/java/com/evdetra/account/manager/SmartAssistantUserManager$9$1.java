/*
 * Reports an unbind request as failed once its deadline has passed. It ends the shared timing
 * trace and records it against the request with an RpcException of code 9999 and message "request
 * timeout". It then hides the progress indicator and calls onUnbindFailed with an empty string on
 * the callback held by the enclosing SmartAssistantUserManager$9. That enclosing runnable runs it
 * only through a flag guard, so it reports only when the RPC outcome has not reported first.
 */
package com.evdetra.account.manager;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.req.LogonInfoUnbindReqPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.util.trace.TraceUtil;
import com.evdetra.account.util.trace.model.TimeConsumingTrace;

// Runnable用于对解绑登录id请求进行超时限制
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Product = "登录", Level = "product")
public class SmartAssistantUserManager$9$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    final TimeConsumingTrace trace;
    final LogonInfoUnbindReqPB logonInfoUnbindReqPB;
    final SmartAssistantUserManager$9 this$1;
    public static ChangeQuickRedirect redirectTarget;

    /**
     * On the patched path the three fields are read by index from the returned ConstructorCode,
     * and afterSuper finishes construction. Otherwise the arguments are stored as given.
     */
    public SmartAssistantUserManager$9$1(SmartAssistantUserManager$9 this$1, TimeConsumingTrace trace, LogonInfoUnbindReqPB logonInfoUnbindReqPB) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$1, trace, logonInfoUnbindReqPB});
            if (code != null) {
                this.this$1 = (SmartAssistantUserManager$9) code.getFieldValue(0);
                this.logonInfoUnbindReqPB = (LogonInfoUnbindReqPB) code.getFieldValue(1);
                this.trace = (TimeConsumingTrace) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
        this.trace = trace;
        this.logonInfoUnbindReqPB = logonInfoUnbindReqPB;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        // The body runs unless a redirect target exists and the proxy reports call "2" as
        // supported.
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            SmartAssistantUserLog.i("SmartAssistantUser", "unBindLogon: request timeout");
            // The trace is ended before it is recorded, so the entry spans from traceStart in the
            // enclosing runnable to this timeout.
            this.trace.traceEnd();
            RpcException rpcException = new RpcException(Integer.valueOf(9999), "request timeout");
            TraceUtil.traceSmartAssistantUnBindLogon(this.trace, this.logonInfoUnbindReqPB, rpcException);
            // Here progress is hidden before the failure callback. The RPC paths in the enclosing
            // runnable do the reverse.
            this.this$1.unbindLogonCallback.dismissProgress();
            this.this$1.unbindLogonCallback.onUnbindFailed("");
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        // __run_stub goes straight to the body after redirect check "1", without the DexAOP
        // routing that run applies.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
                return;
            }
            // When bit 2 of DexAOPCenter.sFlag is set, an instance of exactly this class is handed
            // to DexAOPEntry instead of running the body here. A subclass instance fails the
            // getClass() test and runs the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SmartAssistantUserManager$9$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SmartAssistantUserManager$9$1.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Callers write throw rethrow(thrown) so the statement ends the path. The cast is
        // unchecked, so the throwable leaves unchanged and no RuntimeException is ever returned.
        throw (T) thrown;
    }
}
