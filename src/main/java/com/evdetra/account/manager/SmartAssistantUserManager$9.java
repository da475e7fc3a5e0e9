/*
 * Sends one unbind request for the MOBILE logon type through UserLoginServiceImpl and reports the
 * outcome to an UnbindLogonCallback. It builds the request with security ext info and starts a
 * timing trace. It also posts a timeout through the handler that reports failure via
 * SmartAssistantUserManager$9$1. An AtomicBoolean decides whether the timeout or the RPC outcome
 * reports, and the loser returns without touching the trace or the callback. A null bundle sends
 * nothing: it shows a toast and hides progress.
 */
package com.evdetra.account.manager;

import android.os.Bundle;
import android.os.Handler;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.req.LogonInfoUnbindReqPB;
import com.alipay.cognicore.biz.service.rpc.account.result.LogonInfoUnbindResultPB;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.manager.callback.UnbindLogonCallback;
import com.evdetra.account.service.UserLoginServiceImpl;
import com.evdetra.account.util.LoginUtil;
import com.evdetra.account.util.trace.TraceUtil;
import com.evdetra.account.util.trace.model.TimeConsumingTrace;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Product = "登录", Level = "product")
public class SmartAssistantUserManager$9 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    final Bundle bundle;
    final UnbindLogonCallback unbindLogonCallback;
    final Handler handler;
    public static ChangeQuickRedirect redirectTarget;

    /**
     * On the patched path the fields come by index from the ConstructorCode. Otherwise they are
     * the arguments.
     */
    public SmartAssistantUserManager$9(Bundle bundle, UnbindLogonCallback unbindLogonCallback, Handler handler) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bundle, unbindLogonCallback, handler});
            if (code != null) {
                this.bundle = (Bundle) code.getFieldValue(0);
                this.handler = (Handler) code.getFieldValue(1);
                this.unbindLogonCallback = (UnbindLogonCallback) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.bundle = bundle;
        this.unbindLogonCallback = unbindLogonCallback;
        this.handler = handler;
    }

    private void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
                return;
            }

            LogonInfoUnbindResultPB logonInfoUnbindResultPB;
            // A null bundle ends the run before any trace or timeout exists, so neither
            // onUnbindResponse nor onUnbindFailed is called on this path.
            if (this.bundle == null) {
                SmartAssistantUserLog.i("SmartAssistantUser", "unBindLogon: bundle is null");
                LoginUtil.showToast("人气太旺啦, 稍后再试试");
                this.unbindLogonCallback.dismissProgress();
            } else {
                // The trace starts before the request is built, so its time includes request setup
                // as well as the RPC or the timeout wait.
                TimeConsumingTrace trace = new TimeConsumingTrace("ZXB-unbindLoginId", "UC-ZXB-UNBIND-240821");
                trace.traceStart();
                LogonInfoUnbindReqPB logonInfoUnbindReqPB = new LogonInfoUnbindReqPB();
                logonInfoUnbindReqPB.logonType = "MOBILE";
                logonInfoUnbindReqPB.extInfo = new MapStringString();
                // The ext info map and its entries list are created empty, so
                // LoginUtil.addSecurityExtInfo receives a non-null list.
                logonInfoUnbindReqPB.extInfo.entries = new ArrayList();
                LoginUtil.addSecurityExtInfo(logonInfoUnbindReqPB.extInfo.entries);
                // The timeout runnable shares this trace and request, so a timeout is recorded
                // against the same request the RPC sends.
                final SmartAssistantUserManager$9$1 runnable = new SmartAssistantUserManager$9$1(this, trace, logonInfoUnbindReqPB);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                // Whichever of the timeout and the RPC outcome claims this first is the only one reported.
                final AtomicBoolean settled = new AtomicBoolean(false);
                // The wrapper stops SmartAssistantUserManager$9$1 from reporting once the RPC
                // outcome holds the flag. This covers a timeout that fires before the removal
                // below reaches it.
                Runnable timeout = new Runnable() {
                    @Override
                    public void run() {
                        if (settled.compareAndSet(false, true)) {
                            runnable.run();
                        }
                    }
                };
                // The timeout is posted before the blocking RPC, with a delay of 10000 (ten
                // seconds as a Handler millisecond delay). It can fire during the call only if the
                // handler's looper runs on a thread other than this one.
                DexAOPEntry.hanlerPostDelayedProxy(this.handler, timeout, 10000L);

                try {
                    // unbindLogon blocks until it returns or throws. A result that arrives after
                    // the timeout has reported finds the flag taken and is only logged.
                    logonInfoUnbindResultPB = (new UserLoginServiceImpl()).unbindLogon(logonInfoUnbindReqPB);
                    SmartAssistantUserLog.i("SmartAssistantUser", "unBindLogon: logonInfoUnbindResultPB: " + logonInfoUnbindResultPB);
                    if (!settled.compareAndSet(false, true)) {
                        return;
                    }
                    trace.traceEnd();
                    TraceUtil.traceSmartAssistantUnBindLogon(trace, logonInfoUnbindReqPB, logonInfoUnbindResultPB);
                    // Removing the pending timeout keeps it from running later. The flag alone
                    // would already keep it from reporting a second time.
                    DexAOPEntry.hanlerRemoveCallbacksProxy(this.handler, timeout);
                    this.unbindLogonCallback.onUnbindResponse(logonInfoUnbindResultPB);
                } catch (RpcException rpcException) {
                    SmartAssistantUserLog.e("SmartAssistantUser", "unBindLogon error: " + rpcException.getMessage());
                    if (!settled.compareAndSet(false, true)) {
                        return;
                    }
                    trace.traceEnd();
                    TraceUtil.traceSmartAssistantUnBindLogon(trace, logonInfoUnbindReqPB, rpcException);
                    DexAOPEntry.hanlerRemoveCallbacksProxy(this.handler, timeout);
                    // A failure reaches the callback with an empty message, just as a timeout
                    // does.
                    this.unbindLogonCallback.onUnbindFailed("");
                }

                // Only the path that won the flag reaches this line, because both losing paths
                // return early. The timeout path hides progress itself.
                this.unbindLogonCallback.dismissProgress();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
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
            // to DexAOPEntry instead of running the body here.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SmartAssistantUserManager$9.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SmartAssistantUserManager$9.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
