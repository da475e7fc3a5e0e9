/*
 * Runs the smart-assistant logon query as a Runnable and reports the outcome to a
 * QueryLogonCallback. Before the blocking call to UserLoginServiceImpl.queryLogon, it starts a
 * TimeConsumingTrace and posts a SmartAssistantUserManager$22$1 timeout task that shares that
 * trace on the given Handler. When the call returns or throws RpcException, it ends the trace,
 * records it, removes the timeout task and then calls onQuerySuccess or onQueryFailed, followed by
 * dismissProgress. By Handler rules, the timeout task can only run while queryLogon blocks if the
 * Handler's thread is not the one executing this run().
 */
package com.evdetra.account.manager;

import android.os.Handler;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.req.LogonInfoQueryReqPB;
import com.alipay.cognicore.biz.service.rpc.account.result.LogonInfoQueryResultPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.manager.callback.QueryLogonCallback;
import com.evdetra.account.service.UserLoginServiceImpl;
import com.evdetra.account.util.trace.TraceUtil;
import com.evdetra.account.util.trace.model.TimeConsumingTrace;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "\u767b\u5f55")
public class SmartAssistantUserManager$22 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Carries the delayed timeout task; the same instance is needed to remove that task again.
     */
    final Handler handler;
    final QueryLogonCallback queryLogonCallback;

    /**
     * In the patched path the fields are read from ConstructorCode slots: the handler from slot 0
     * and the callback from slot 1, which is the reverse of the parameter order.
     */
    public SmartAssistantUserManager$22(QueryLogonCallback queryLogonCallback, Handler handler) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{queryLogonCallback, handler});
            if (code != null) {
                this.handler = (Handler) code.getFieldValue(0);
                this.queryLogonCallback = (QueryLogonCallback) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.queryLogonCallback = queryLogonCallback;
        this.handler = handler;
    }

    private void __run_stub_private() {
        try {
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
                return;
            }
            TimeConsumingTrace trace = new TimeConsumingTrace("ZXB-queryLogon", "UC-ZXB-QUERY-240821");
            trace.traceStart();
            // Fails the query if no answer arrives within 10 seconds
            SmartAssistantUserManager$22$1 timeoutRunnable = new SmartAssistantUserManager$22$1(this, trace);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(timeoutRunnable);
            // 10000L is in milliseconds. The task is posted before queryLogon so that it is
            // already pending while the call blocks.
            DexAOPEntry.hanlerPostDelayedProxy(this.handler, timeoutRunnable, 10000L);
            try {
                LogonInfoQueryResultPB logonInfoQueryResultPB = new UserLoginServiceImpl().queryLogon(new LogonInfoQueryReqPB());
                SmartAssistantUserLog.i("SmartAssistantUser", "smartAssistantQueryLogon: logonInfoQueryResultPB: " + logonInfoQueryResultPB);
                trace.traceEnd();
                TraceUtil.traceSmartAssistantQueryLogon(trace, logonInfoQueryResultPB);
                // Removing the timeout before dispatching the result stops it from also reporting
                // failure, provided it has not already run.
                DexAOPEntry.hanlerRemoveCallbacksProxy(this.handler, timeoutRunnable);
                // A returned result with success false still counts as a failure and passes its
                // resultMsg on; only a thrown RpcException goes to the catch below.
                if (logonInfoQueryResultPB.success) {
                    this.queryLogonCallback.onQuerySuccess(logonInfoQueryResultPB);
                } else {
                    this.queryLogonCallback.onQueryFailed(logonInfoQueryResultPB.resultMsg);
                }
            } catch (RpcException exception) {
                SmartAssistantUserLog.e("SmartAssistantUser", "smartAssistantAccountDelete error: " + exception.getMessage());
                trace.traceEnd();
                TraceUtil.traceSmartAssistantQueryLogon(trace, exception);
                DexAOPEntry.hanlerRemoveCallbacksProxy(this.handler, timeoutRunnable);
                this.queryLogonCallback.onQueryFailed("");
            }
            // Reached after both outcomes above. Any throwable other than RpcException skips this
            // call and the timeout removal, and is rethrown unchanged through rethrow.
            this.queryLogonCallback.dismissProgress();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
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
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SmartAssistantUserManager$22.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SmartAssistantUserManager$22.class, this);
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
