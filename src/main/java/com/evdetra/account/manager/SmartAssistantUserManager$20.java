/*
 * Verifies an invite code with the server on whatever thread runs it, and hands the server's
 * result to an optional callback. The request pairs the given code with the user id held by
 * InnerNetworkDetection, which the login task updates from its response. Any Exception is logged
 * and answered with an empty result object, so a non-null callback is also called on the failure
 * path. Unlike the login and delete tasks, this task posts no timeout and shows or dismisses no
 * progress.
 */
package com.evdetra.account.manager;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.req.InviteCodeVerifyReqPB;
import com.alipay.cognicore.biz.service.rpc.account.result.InviteCodeVerifyResultPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.manager.callback.InviteCodeVerifyCallback;
import com.evdetra.account.service.UserLoginServiceImpl;
import com.evdetra.account.util.InnerNetworkDetection;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class SmartAssistantUserManager$20 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    final String inviteCode;
    /**
     * May be null; each use checks for it first, and with a null callback the result is only
     * logged.
     */
    final InviteCodeVerifyCallback inviteCodeVerifyCallback;

    /**
     * With a hook, the two final fields come from its field values 0 and 1; otherwise they are the
     * arguments.
     */
    public SmartAssistantUserManager$20(String str, InviteCodeVerifyCallback inviteCodeVerifyCallback) {
        ChangeQuickRedirect changeQuickRedirect = SmartAssistantUserManager$20.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{str, inviteCodeVerifyCallback});
            if (proxy != null) {
                this.inviteCode = (String) proxy.getFieldValue(0);
                this.inviteCodeVerifyCallback = (InviteCodeVerifyCallback) proxy.getFieldValue(1);
                proxy.afterSuper(this);
                return;
            }
        }
        this.inviteCode = str;
        this.inviteCodeVerifyCallback = inviteCodeVerifyCallback;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = SmartAssistantUserManager$20.changeQuickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        try {
            InviteCodeVerifyReqPB inviteCodeVerifyReqPB = new InviteCodeVerifyReqPB();
            inviteCodeVerifyReqPB.inviteCode = this.inviteCode;
            // The id is read at run time, not at construction, so a login that finishes between
            // the two is picked up.
            inviteCodeVerifyReqPB.userId = InnerNetworkDetection.getAlipayUserId();
            SmartAssistantUserLog.i("SmartAssistantUser", "verifyInviteCode: inviteCodeVerifyReqPB: " + inviteCodeVerifyReqPB);
            InviteCodeVerifyResultPB verifyInviteCode = new UserLoginServiceImpl().verifyInviteCode(inviteCodeVerifyReqPB);
            SmartAssistantUserLog.i("SmartAssistantUser", "verifyInviteCode: inviteCodeVerifyResultPB: " + verifyInviteCode);
            InviteCodeVerifyCallback inviteCodeVerifyCallback = this.inviteCodeVerifyCallback;
            if (inviteCodeVerifyCallback != null) {
                inviteCodeVerifyCallback.onResult(verifyInviteCode);
            }
        } catch (Exception e) {
            SmartAssistantUserLog.e("SmartAssistantUser", "verifyInviteCode error: ", e);
            InviteCodeVerifyCallback inviteCodeVerifyCallback2 = this.inviteCodeVerifyCallback;
            if (inviteCodeVerifyCallback2 != null) {
                // Callers receive a default-constructed result rather than an exception.
                inviteCodeVerifyCallback2.onResult(new InviteCodeVerifyResultPB());
            }
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = SmartAssistantUserManager$20.changeQuickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = SmartAssistantUserManager$20.changeQuickRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // Bit 2 of sFlag together with an exact class match hands the run to DexAOPEntry. For
            // example, sFlag 6 gives 6 & 2 = 2 and delegates.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SmartAssistantUserManager$20.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SmartAssistantUserManager$20.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Never returns normally; the declared return type exists only so callers can write throw
        // rethrow$(...).
        throw (T) thrown;
    }
}
