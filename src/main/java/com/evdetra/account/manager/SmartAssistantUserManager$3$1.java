/*
 * Timeout task for the auth URL query run by SmartAssistantUserManager$3. When it runs, it logs
 * the timeout, dismisses the progress shown by the query callback and reports the failure as
 * "request timeout". It is not posted directly: the query wraps it in a guard, so it runs only if
 * no response or RPC error was reported first. Entry points follow the same pattern as the query:
 * run and __run_stub each consult quickRedirect before reaching __run_stub_private.
 */
package com.evdetra.account.manager;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class SmartAssistantUserManager$3$1 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The query task; it is read only for its val$queryAuthUrlCallback.
     */
    final SmartAssistantUserManager$3 this$0;

    public SmartAssistantUserManager$3$1(SmartAssistantUserManager$3 smartAssistantUserManager$3) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{smartAssistantUserManager$3});
            if (code != null) {
                this.this$0 = (SmartAssistantUserManager$3) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = smartAssistantUserManager$3;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        SmartAssistantUserLog.i("SmartAssistantUser", "queryAlipayAuthUrl: request timeout");
        // Progress is dismissed here because once the timeout has claimed the result, the query
        // returns early without dismissing it.
        this.this$0.val$queryAuthUrlCallback.dismissProgress();
        // The message "request timeout" lets the callback tell this case from "request failed" and
        // from the empty message used for RPC errors.
        this.this$0.val$queryAuthUrlCallback.onQueryFailed("request timeout");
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
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SmartAssistantUserManager$3$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SmartAssistantUserManager$3$1.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // rethrow always throws, so any throwable from the body leaves run unchanged, not
            // wrapped.
            throw rethrow(throwable);
        }
    }

    // rethrows the throwable as it is, without wrapping checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
