/*
 * Runs a logon-info change request over RPC and reports the outcome to a ChangeAlipayCallback,
 * with a 10-second timeout guard posted on the given Handler. The request carries the security
 * entries from LoginUtil, a "bindAlipaySecondPhase" flag and the current user id as
 * "oldAlipayUserId". The guard, the success path and the RpcException path share one
 * AtomicBoolean, so only the first of them to reach it acts. run() and __run_stub() both end in
 * __run_stub_private(), unless a redirect or the DexAOP flag takes over first.
 */
package com.evdetra.account.manager;

import android.os.Handler;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.req.AlipayLogonInfoChangeReqPB;
import com.alipay.cognicore.biz.service.rpc.account.result.AlipayLogonInfoChangeResultPB;
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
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
public class SmartAssistantUserManager$11 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    /**
     * Static redirect hook; when it is non-null, each method first asks PatchProxy and skips its
     * own body if the answer is supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final ChangeAlipayCallback val$changeAlipayCallback;
    final Handler val$handler;

    /**
     * When the redirect returns a ConstructorCode, both fields come from it (index 0 callback, 1
     * handler) instead of from the arguments.
     */
    public SmartAssistantUserManager$11(final ChangeAlipayCallback changeAlipayCallback, final Handler handler) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{changeAlipayCallback, handler});
            if (code != null) {
                this.val$changeAlipayCallback = (ChangeAlipayCallback) code.getFieldValue(0);
                this.val$handler = (Handler) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.val$changeAlipayCallback = changeAlipayCallback;
        this.val$handler = handler;
    }

    /**
     * Holds the whole request flow; changeAlipay returns its result inline, so this thread waits
     * for the RPC while the guard runs on the handler.
     */
    private void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            // With no callback there is nothing to report to, so only a toast is shown; no trace
            // is started and no RPC is sent.
            if (this.val$changeAlipayCallback == null) {
                SmartAssistantUserLog.i("SmartAssistantUser", "confirmChangeAlipay: changeAlipayCallback is null");
                LoginUtil.showToast("人气太旺啦, 稍后再试试");
                return;
            }
            // The trace starts before the request is built, so the recorded time covers building,
            // the RPC and the wait.
            final TimeConsumingTrace timeConsumingTrace = new TimeConsumingTrace("ZXB-confirmChangeAlipay", "UC-ZXB-CONFIRM-241012");
            timeConsumingTrace.traceStart();
            AlipayLogonInfoChangeReqPB alipayLogonInfoChangeReqPB = new AlipayLogonInfoChangeReqPB();
            alipayLogonInfoChangeReqPB.extInfo = new MapStringString();
            alipayLogonInfoChangeReqPB.extInfo.entries = new ArrayList<>();
            // Security entries go into the list first, followed by the two fixed entries, in that
            // order.
            LoginUtil.addSecurityExtInfo(alipayLogonInfoChangeReqPB.extInfo.entries);
            EntryStringString entryStringString = new EntryStringString();
            entryStringString.key = "bindAlipaySecondPhase";
            entryStringString.value = "Y";
            alipayLogonInfoChangeReqPB.extInfo.entries.add(entryStringString);
            EntryStringString entryStringString2 = new EntryStringString();
            entryStringString2.key = "oldAlipayUserId";
            // The id is read when run() executes, so it is the user logged in at that moment.
            entryStringString2.value = LoginUtil.getUserId();
            alipayLogonInfoChangeReqPB.extInfo.entries.add(entryStringString2);
            // Delayed guard task; removed again as soon as the RPC returns or fails.
            final SmartAssistantUserManager$11$1 timeoutRunnable = new SmartAssistantUserManager$11$1(this, timeConsumingTrace);
            // Reports the new Runnable instance to the DexAOP entry point before it is used.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(timeoutRunnable);
            // The first compareAndSet(false, true) wins. For example, if the RPC takes 12 s, the
            // guard sets it at 10 s, and the later result is logged but never delivered to the
            // callback.
            final AtomicBoolean settled = new AtomicBoolean(false);
            final Runnable guardRunnable = new Runnable() {
                @Override
                public void run() {
                    if (settled.compareAndSet(false, true)) {
                        timeoutRunnable.run();
                    }
                }
            };
            // The delay is 10000 ms, which is the 10-second limit.
            DexAOPEntry.hanlerPostDelayedProxy(this.val$handler, guardRunnable, 10000L);
            try {
                AlipayLogonInfoChangeResultPB changeAlipay = new UserLoginServiceImpl().changeAlipay(alipayLogonInfoChangeReqPB);
                // Logging happens before the settled check, so even a late result appears in the
                // log.
                SmartAssistantUserLog.i("SmartAssistantUser", "confirmChangeAlipay: alipayLogonInfoChangeResultPB: " + changeAlipay);
                if (!settled.compareAndSet(false, true)) {
                    return;
                }
                timeConsumingTrace.traceEnd();
                TraceUtil.traceSmartAssistantChangeAlipay(timeConsumingTrace, changeAlipay);
                // Removing the guard keeps the settled timeout task from being posted again.
                DexAOPEntry.hanlerRemoveCallbacksProxy(this.val$handler, guardRunnable);
                this.val$changeAlipayCallback.onChangeResponse(changeAlipay);
                // Both refresh broadcasts use the "bindPhone" tag and are sent only after the
                // callback has the response.
                AntUserXBroadcastManager.sendRefreshAccountPageBroadcast("bindPhone");
                AntUserXBroadcastManager.sendUserInfoRefreshBroadcast(SmartAssistantUserManager.getSmartAssistantUserInfo(), "bindPhone");
            } catch (RpcException e) {
                SmartAssistantUserLog.e("SmartAssistantUser", "confirmChangeAlipay error: " + e.getMessage());
                if (!settled.compareAndSet(false, true)) {
                    return;
                }
                timeConsumingTrace.traceEnd();
                TraceUtil.traceSmartAssistantChangeAlipay(timeConsumingTrace, e);
                DexAOPEntry.hanlerRemoveCallbacksProxy(this.val$handler, guardRunnable);
                this.val$changeAlipayCallback.onChangeFailed("");
            }
        } catch (Throwable throwable) {
            // sneakyThrow rethrows the original throwable unchanged, checked or not, without
            // wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When bit 2 of DexAOPCenter.sFlag is set, an exact instance of this class hands the
            // run to DexAOPEntry instead of running the body here; subclasses skip this check.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SmartAssistantUserManager$11.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SmartAssistantUserManager$11.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to the erased type T lets any Throwable escape without being declared, and the
     * RuntimeException return type lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
