/*
 * Runnable that binds a mobile phone number as a logon ID. It builds a LogonInfoBindReqPB from the
 * captured Bundle, calls UserLoginServiceImpl.bindLogon, and reports the outcome to the captured
 * BindLogonCallback while a timing trace records the call. A 10-second delayed runnable posted to
 * the captured Handler races the RPC. An AtomicBoolean shared by both lets only the first finisher
 * report, and an RPC-side winner removes the pending timeout. A null bundle only logs, shows a
 * toast and dismisses progress, without any failure callback.
 */
package com.evdetra.account.manager;

import android.os.Bundle;
import android.os.Handler;

import com.ali.user.mobile.info.AppInfo;
import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.req.LogonInfoBindReqPB;
import com.alipay.cognicore.biz.service.rpc.account.result.LogonInfoBindResultPB;
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.manager.callback.BindLogonCallback;
import com.evdetra.account.service.UserLoginServiceImpl;
import com.evdetra.account.util.LoginUtil;
import com.evdetra.account.util.trace.TraceUtil;
import com.evdetra.account.util.trace.model.TimeConsumingTrace;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class SmartAssistantUserManager$8 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Receives the response or failure and the progress dismissal; the timeout runnable also
     * reaches it through this$0.
     */
    final BindLogonCallback val$bindLogonCallback;
    final Bundle val$bundle;
    /**
     * Handler that the timeout guard is posted to and removed from; the timeout runs wherever this
     * handler dispatches.
     */
    final Handler val$handler;

    public static ChangeQuickRedirect patchRedirect;

    public SmartAssistantUserManager$8(Bundle bundle, BindLogonCallback bindLogonCallback, Handler handler) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // A loaded hot patch may supply the field values instead.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bundle, bindLogonCallback, handler});
            if (code != null) {
                this.val$bindLogonCallback = (BindLogonCallback) code.getFieldValue(0);
                this.val$bundle = (Bundle) code.getFieldValue(1);
                this.val$handler = (Handler) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.val$bundle = bundle;
        this.val$bindLogonCallback = bindLogonCallback;
        this.val$handler = handler;
    }

    private void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            if (this.val$bundle == null) {
                SmartAssistantUserLog.i("SmartAssistantUser", "bindLogon: bundle is null");
                LoginUtil.showToast("人气太旺啦, 稍后再试试");
                this.val$bindLogonCallback.dismissProgress();
                return;
            }
            // The trace starts before the request is built, so its duration covers building as
            // well as the RPC.
            TimeConsumingTrace timeConsumingTrace = new TimeConsumingTrace("ZXB-bindLoginId", "UC-ZXB-BIND-240821");
            timeConsumingTrace.traceStart();
            final LogonInfoBindReqPB logonInfoBindReqPB = new LogonInfoBindReqPB();
            logonInfoBindReqPB.logonType = "MOBILE";
            // getString without a default returns null for a missing phone number, SMS code or
            // token, and such nulls are sent as they are.
            logonInfoBindReqPB.logonId = this.val$bundle.getString("phoneNumber");
            logonInfoBindReqPB.captchaCode = this.val$bundle.getString("smsIdentifyCode");
            logonInfoBindReqPB.token = this.val$bundle.getString("smsToken");
            logonInfoBindReqPB.apdid = AppInfo.getInstance().getApdid();
            logonInfoBindReqPB.extInfo = new MapStringString();
            logonInfoBindReqPB.extInfo.entries = new ArrayList<>();
            // A missing region code becomes an empty "countryCode" entry rather than being left
            // out.
            String string = this.val$bundle.getString("regionCode", "");
            EntryStringString entryStringString = new EntryStringString();
            entryStringString.key = "countryCode";
            entryStringString.value = string;
            logonInfoBindReqPB.extInfo.entries.add(entryStringString);
            // Security entries are appended to the same list, after countryCode.
            LoginUtil.addSecurityExtInfo(logonInfoBindReqPB.extInfo.entries);
            // Fails the bind if the request has not returned within 10 seconds.
            final AtomicBoolean finished = new AtomicBoolean(false);
            final SmartAssistantUserManager$8$1 timeout = new SmartAssistantUserManager$8$1(this, timeConsumingTrace, logonInfoBindReqPB);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(timeout);
            // Only the first of the timeout and the RPC result reports the outcome.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // compareAndSet flips false to true only once. If the RPC side flipped it
                    // first, the timeout does nothing.
                    if (finished.compareAndSet(false, true)) {
                        timeout.run();
                    }
                }
            };
            // The guard, not the timeout itself, is what gets posted after 10000 ms and later
            // removed.
            DexAOPEntry.hanlerPostDelayedProxy(this.val$handler, runnable, 10000L);
            try {
                // bindLogon returns its result directly, so this thread waits here while the
                // posted guard may fire.
                LogonInfoBindResultPB bindLogon = new UserLoginServiceImpl().bindLogon(logonInfoBindReqPB);
                SmartAssistantUserLog.i("SmartAssistantUser", "bindLogon: logonInfoBindResultPB: " + bindLogon);
                // Losing the race means the timeout already reported failure and dismissed
                // progress. This path then returns without repeating either.
                if (!finished.compareAndSet(false, true)) {
                    return;
                }
                timeConsumingTrace.traceEnd();
                TraceUtil.traceSmartAssistantBindLogon(timeConsumingTrace, logonInfoBindReqPB, bindLogon);
                // Removing the guard after winning stops it from firing later. Even if it did
                // fire, its compareAndSet would fail.
                DexAOPEntry.hanlerRemoveCallbacksProxy(this.val$handler, runnable);
                this.val$bindLogonCallback.onBindResponse(bindLogon);
            } catch (RpcException e) {
                SmartAssistantUserLog.e("SmartAssistantUser", "bindLogon error: " + e.getMessage());
                if (!finished.compareAndSet(false, true)) {
                    return;
                }
                timeConsumingTrace.traceEnd();
                TraceUtil.traceSmartAssistantBindLogon(timeConsumingTrace, logonInfoBindReqPB, e);
                DexAOPEntry.hanlerRemoveCallbacksProxy(this.val$handler, runnable);
                // The error code is turned into its string form. When isLanjianBackErrorCode
                // accepts that string, onBindFailed is skipped and only progress is dismissed.
                if (!LoginUtil.isLanjianBackErrorCode(e.getCode() + "")) {
                    this.val$bindLogonCallback.onBindFailed("");
                }
            }
            // Reached only after winning the race, on either the success or the RpcException path.
            // The null-bundle and lost-race paths return earlier.
            this.val$bindLogonCallback.dismissProgress();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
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
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SmartAssistantUserManager$8.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SmartAssistantUserManager$8.class, this);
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
