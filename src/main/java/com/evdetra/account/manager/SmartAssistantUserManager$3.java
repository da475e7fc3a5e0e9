/*
 * Runnable that queries the auth URL with a blocking RPC and reports to a QueryAuthUrlCallback,
 * racing the call against a 10000 ms timeout posted on the given Handler. An AtomicBoolean shared
 * by the timeout wrapper and the response path decides the outcome. Whichever side first flips it
 * from false to true reports, and the other returns silently, so the callback gets a single result
 * per run. The timeout side runs SmartAssistantUserManager$3$1, which reports "request timeout".
 * The response side reports success, "request failed" or an empty message for an RPC error, then
 * dismisses progress.
 */
package com.evdetra.account.manager;

import android.os.Handler;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.req.AlipayH5AuthInfoQueryReqPB;
import com.alipay.cognicore.biz.service.rpc.account.result.AlipayH5AuthInfoQueryResultPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.manager.callback.QueryAuthUrlCallback;
import com.evdetra.account.service.UserLoginServiceImpl;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class SmartAssistantUserManager$3 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Handler whose thread runs the timeout; the RPC itself runs on whatever thread calls run.
     */
    final Handler val$handler;
    final QueryAuthUrlCallback val$queryAuthUrlCallback;

    public SmartAssistantUserManager$3(QueryAuthUrlCallback queryAuthUrlCallback, Handler handler) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{queryAuthUrlCallback, handler});
            if (code != null) {
                this.val$handler = (Handler) code.getFieldValue(0);
                this.val$queryAuthUrlCallback = (QueryAuthUrlCallback) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.val$queryAuthUrlCallback = queryAuthUrlCallback;
        this.val$handler = handler;
    }

    private void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            // The timeout work is built before the request, so it can be posted ahead of the
            // blocking call.
            SmartAssistantUserManager$3$1 runnable = new SmartAssistantUserManager$3$1(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            AtomicBoolean finished = new AtomicBoolean(false);
            // compareAndSet lets only one of this wrapper and the response path claim the result,
            // even when the two run on different threads at the same moment.
            Runnable timeout = () -> { if (finished.compareAndSet(false, true)) runnable.run(); };
            // Posted before the RPC starts, so the 10 s limit covers the whole blocking call; for
            // example, a reply after 12 s finds the flag already set and is dropped.
            DexAOPEntry.hanlerPostDelayedProxy(this.val$handler, timeout, 10000L);
            try {
                AlipayH5AuthInfoQueryReqPB alipayH5AuthInfoQueryReqPB = new AlipayH5AuthInfoQueryReqPB();
                // The request asks, with state "init", for the single scope "auth_user".
                alipayH5AuthInfoQueryReqPB.state = "init";
                alipayH5AuthInfoQueryReqPB.scopes = Collections.singletonList("auth_user");
                // Blocks this thread until the RPC returns or throws.
                AlipayH5AuthInfoQueryResultPB queryAuthUrl = new UserLoginServiceImpl().queryAuthUrl(alipayH5AuthInfoQueryReqPB);
                SmartAssistantUserLog.i("SmartAssistantUser", "queryAlipayAuthUrl: queryResultPB: " + queryAuthUrl);
                // Removing the pending timeout is not enough on its own, because it may already be
                // running; the flag check below settles that race.
                DexAOPEntry.hanlerRemoveCallbacksProxy(this.val$handler, timeout);
                if (!finished.compareAndSet(false, true)) {
                    // The timeout has already reported and dismissed progress, so nothing more is
                    // done here.
                    return;
                }
                // A response that arrives with success false is reported as a failure with
                // "request failed".
                if (queryAuthUrl.success) {
                    this.val$queryAuthUrlCallback.onQueryResponse(queryAuthUrl);
                } else {
                    this.val$queryAuthUrlCallback.onQueryFailed("request failed");
                }
            } catch (RpcException e) {
                SmartAssistantUserLog.e("SmartAssistantUser", "queryAlipayAuthUrl error: " + e.getMessage());
                DexAOPEntry.hanlerRemoveCallbacksProxy(this.val$handler, timeout);
                if (!finished.compareAndSet(false, true)) {
                    return;
                }
                // RPC errors reach the callback with an empty message; the exception text only
                // goes to the log.
                this.val$queryAuthUrlCallback.onQueryFailed("");
            }
            // Reached after a response, a failed response or an RPC error, but never when the
            // timeout won the race.
            this.val$queryAuthUrlCallback.dismissProgress();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // routes the call through the DexAOP hook when it is switched on
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SmartAssistantUserManager$3.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SmartAssistantUserManager$3.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows the throwable as it is, without wrapping checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
