/*
 * Handles the timeout of the logon query started by SmartAssistantUserManager$22. When run, it
 * ends the trace it shares with that task, records the trace with an RpcException of code 9999,
 * dismisses the progress indicator and reports a failure with an empty message through the outer
 * task's callback. The outer task posts it with a 10000 ms delay and removes it once the query
 * returns or throws RpcException, so it only runs while the query is still pending.
 */
package com.evdetra.account.manager;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.util.trace.TraceUtil;
import com.evdetra.account.util.trace.model.TimeConsumingTrace;

/**
 * Fires when the logon query did not answer in time.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "\u767b\u5f55")
public class SmartAssistantUserManager$22$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Hot-patch hook. While it is null, every method runs its own body; otherwise PatchProxy may
     * take over any method whose result reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gives access to the outer task's QueryLogonCallback, which is the same callback that
     * receives the normal result.
     */
    final SmartAssistantUserManager$22 outer;
    final TimeConsumingTrace trace;

    /**
     * When a patch supplies a ConstructorCode, both final fields are read from its slots instead
     * of the arguments, and afterSuper finishes construction.
     */
    public SmartAssistantUserManager$22$1(SmartAssistantUserManager$22 outer, TimeConsumingTrace trace) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{outer, trace});
            if (code != null) {
                this.outer = (SmartAssistantUserManager$22) code.getFieldValue(0);
                this.trace = (TimeConsumingTrace) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = outer;
        this.trace = trace;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        SmartAssistantUserLog.i("SmartAssistantUser", "smartAssistantQueryLogon: request timeout");
        // Ends the trace the outer task started, so the recorded time covers the whole wait up to
        // the timeout.
        this.trace.traceEnd();
        TraceUtil.traceSmartAssistantQueryLogon(this.trace, new RpcException(Integer.valueOf(9999), "request timeout"));
        this.outer.queryLogonCallback.dismissProgress();
        this.outer.queryLogonCallback.onQueryFailed("");
    }

    @Override
    public void __run_stub() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // Let DexAOP intercept the call when its Runnable hook is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SmartAssistantUserManager$22$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SmartAssistantUserManager$22$1.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
