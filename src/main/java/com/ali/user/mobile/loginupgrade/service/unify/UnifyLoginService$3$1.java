/*
 * Runnable run on the main looper after a successful login whose auth source asks for a second
 * bind phase; it opens the change-account confirmation through SmartAssistantUserManager and hands
 * it a callback object. It keeps the outer task, the login result and the start time so that the
 * callback, which receives this runnable, can reach them. Each method first offers the call to
 * PatchProxy when changeQuickRedirect is set. run() may also route through the DexAOP proxy before
 * reaching the shared private body.
 */
package com.ali.user.mobile.loginupgrade.service.unify;

import android.os.Bundle;

import com.ali.user.mobile.rpc.vo.mobilegw.login.UnifyLoginRes;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.manager.SmartAssistantUserManager;

@MpaasClassInfo(BundleName = "android-phone-securitycommon-aliuser", ExportJarName = "unknown", Level = "base-component", Product = "unknown")
public class UnifyLoginService$3$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * When non-null, every method asks PatchProxy first and skips its own body if the patch
     * reports the call as supported; when null, the code below always runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UnifyLoginService$3 this$1;
    public final long val$start;
    public final UnifyLoginRes val$unifyLoginRes;

    /**
     * If a patch supplies a ConstructorCode, the three final fields are read from it by index (0
     * outer task, 1 start, 2 result) and the plain assignments are skipped, so each field is set
     * exactly once on either path.
     */
    public UnifyLoginService$3$1(UnifyLoginService$3 outer, UnifyLoginRes unifyLoginRes, long start) {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget != null) {
            ConstructorCode patchTarget = PatchProxy.proxy(redirectTarget, "0", new Object[]{outer, unifyLoginRes, Long.valueOf(start)});
            if (patchTarget != null) {
                this.this$1 = (UnifyLoginService$3) patchTarget.getFieldValue(0);
                this.val$start = (Long) patchTarget.getFieldValue(1);
                this.val$unifyLoginRes = (UnifyLoginRes) patchTarget.getFieldValue(2);
                patchTarget.afterSuper(this);
                return;
            }
        }
        this.this$1 = outer;
        this.val$unifyLoginRes = unifyLoginRes;
        this.val$start = start;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            // The top activity is looked up when the task runs, not when it was queued, and the
            // Bundle passed along is empty.
            SmartAssistantUserManager.confirmChangeAlipay(new Bundle(),
                    new UnifyLoginService$3$1$1(this, LauncherApplicationAgent.getTopActivity()));
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        // A supported patch ends the call here; otherwise the flag test below decides between the
        // DexAOP proxy and the direct body.
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported) {
            return;
        }
        // route through the DexAOP proxy when run interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == UnifyLoginService$3$1.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(UnifyLoginService$3$1.class, this);
            return;
        }
        __run_stub_private();
    }
}
