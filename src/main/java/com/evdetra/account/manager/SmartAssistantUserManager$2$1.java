/*
 * Acts as the login timeout. When the enclosing login task's 10-second guard fires, it ends the
 * time trace, dismisses progress, records the trace against the same request together with an
 * exception, and reports a login error to the enclosing task's callback. It holds the trace and
 * the request built by that task, so the recorded trace matches the request that timed out. The
 * enclosing task runs it only through a wrapper that first claims a shared flag, so it runs only
 * if the response has not already been handled.
 */
package com.evdetra.account.manager;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.req.UnifyLoginReqPB;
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
public class SmartAssistantUserManager$2$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Enclosing login task; only its unifyLoginCallback is read here.
     */
    final SmartAssistantUserManager$2 outer;
    final TimeConsumingTrace trace;
    final UnifyLoginReqPB unifyLoginReqPB;

    /**
     * When the hook handles construction, the three final fields are taken from its field values
     * 0, 1 and 2 in argument order; otherwise they come from the arguments.
     */
    public SmartAssistantUserManager$2$1(SmartAssistantUserManager$2 smartAssistantUserManager$2, TimeConsumingTrace timeConsumingTrace, UnifyLoginReqPB unifyLoginReqPB) {
        ChangeQuickRedirect changeQuickRedirect = SmartAssistantUserManager$2$1.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{smartAssistantUserManager$2, timeConsumingTrace, unifyLoginReqPB});
            if (proxy != null) {
                this.outer = (SmartAssistantUserManager$2) proxy.getFieldValue(0);
                this.trace = (TimeConsumingTrace) proxy.getFieldValue(1);
                this.unifyLoginReqPB = (UnifyLoginReqPB) proxy.getFieldValue(2);
                proxy.afterSuper(this);
                return;
            }
        }
        this.outer = smartAssistantUserManager$2;
        this.trace = timeConsumingTrace;
        this.unifyLoginReqPB = unifyLoginReqPB;
    }

    // Fired when the login request did not answer in time
    private void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = SmartAssistantUserManager$2$1.changeQuickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        SmartAssistantUserLog.i("SmartAssistantUser", "verifySMSIdentifyCode: request timeout");
        // The trace is ended before it is recorded, the same order the response and error paths
        // use in the enclosing task.
        this.trace.traceEnd();
        this.outer.unifyLoginCallback.dismissProgress();
        // The exception kept in the trace carries code 9999, while the one given to the callback
        // carries 4001; both carry the message "request timeout".
        RpcException rpcException = new RpcException(Integer.valueOf(9999), "request timeout");
        TraceUtil.traceSmartAssistantUnifyLogin(this.trace, this.unifyLoginReqPB, rpcException);
        this.outer.unifyLoginCallback.onLoginError(new RpcException(Integer.valueOf(4001), "request timeout"));
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = SmartAssistantUserManager$2$1.changeQuickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = SmartAssistantUserManager$2$1.changeQuickRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // Bit 2 of sFlag together with an exact class match sends the call to DexAOPEntry. For
            // example, sFlag 2 delegates, while sFlag 4 gives 4 & 2 = 0 and runs the body here.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SmartAssistantUserManager$2$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SmartAssistantUserManager$2$1.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
