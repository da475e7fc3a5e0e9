/*
 * Deletes the signed-in account on the server and reports the outcome to a UserCloseCallback,
 * running as a Runnable whose run method reaches the private body. The body reads the stored user,
 * posts a 10-second timeout task on the given handler, sends a blocking close request and cancels
 * the timeout. On success it clears local user data before notifying the caller. The timeout task
 * reads this object's userCloseCallback, so both paths report through the same callback. Each
 * entry point first consults the static patch hook, which can take over the call.
 */
package com.evdetra.account.manager;

import android.os.Handler;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.req.UserCloseReqPB;
import com.alipay.cognicore.biz.service.rpc.account.result.UserCloseResultPB;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.info.UserInfo;
import com.evdetra.account.manager.callback.UserCloseCallback;
import com.evdetra.account.service.UserInfoServiceImpl;
import com.evdetra.account.service.UserLoginServiceImpl;
import com.evdetra.account.util.AccountSPCache;
import com.evdetra.account.util.LoginUtil;

import java.util.ArrayList;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class SmartAssistantUserManager$19 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handler that both receives the timeout task and has it removed again once the request
     * returns.
     */
    final Handler handler;
    final UserCloseCallback userCloseCallback;

    /**
     * The fields are final, so each branch assigns both exactly once; the hook branch returns
     * early after afterSuper instead of falling through.
     */
    public SmartAssistantUserManager$19(UserCloseCallback userCloseCallback, Handler handler) {
        ChangeQuickRedirect changeQuickRedirect = SmartAssistantUserManager$19.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{userCloseCallback, handler});
            if (proxy != null) {
                this.handler = (Handler) proxy.getFieldValue(0);
                this.userCloseCallback = (UserCloseCallback) proxy.getFieldValue(1);
                proxy.afterSuper(this);
                return;
            }
        }
        this.userCloseCallback = userCloseCallback;
        this.handler = handler;
    }

    private void __run_stub_private() {
        try {
            ChangeQuickRedirect changeQuickRedirect = SmartAssistantUserManager$19.changeQuickRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
                return;
            }
            // One service instance is kept so that the object that read the user can also delete
            // it after a successful close.
            UserInfoServiceImpl userInfoServiceImpl = new UserInfoServiceImpl();
            UserInfo userInfo = userInfoServiceImpl.getUserInfo();
            // With no stored user it reports onCloseFailed and calls dismissProgress, then
            // returns.
            if (userInfo == null) {
                SmartAssistantUserLog.i("SmartAssistantUser", "smartAssistantAccountDelete: userinfo is null");
                this.userCloseCallback.onCloseFailed("");
                this.userCloseCallback.dismissProgress();
                return;
            }
            // Timeout guard, removed once the request returns
            SmartAssistantUserManager$19$1 runnable = new SmartAssistantUserManager$19$1(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            // 10000 ms; if accountDelete has not returned by then, the timeout task reports a
            // failure on the handler's thread.
            DexAOPEntry.hanlerPostDelayedProxy(this.handler, runnable, 10000L);
            try {
                UserCloseReqPB userCloseReqPB = new UserCloseReqPB();
                userCloseReqPB.userId = userInfo.userId;
                userCloseReqPB.extInfo = new MapStringString();
                userCloseReqPB.extInfo.entries = new ArrayList<>();
                // The list starts empty, so extInfo carries only what addSecurityExtInfo puts into
                // it.
                LoginUtil.addSecurityExtInfo(userCloseReqPB.extInfo.entries);
                UserCloseResultPB userCloseResultPB = new UserLoginServiceImpl().accountDelete(userCloseReqPB);
                SmartAssistantUserLog.i("SmartAssistantUser", "smartAssistantAccountDelete: userCloseResultPB: " + userCloseResultPB);
                // Cancelling right after the call returns stops a still-pending timeout from
                // reporting on top of this result.
                DexAOPEntry.hanlerRemoveCallbacksProxy(this.handler, runnable);
                if (userCloseResultPB.success) {
                    userInfoServiceImpl.deleteUserInfo();
                    // On success the local user record and the new-registered-user key are both
                    // cleared before onCloseSuccess runs.
                    AccountSPCache.getInstance().removeApply("leopard_new_registered_user");
                    this.userCloseCallback.onCloseSuccess();
                } else {
                    // A refusal from the server passes its resultMsg through; only the exception
                    // path uses an empty message.
                    this.userCloseCallback.onCloseFailed(userCloseResultPB.resultMsg);
                }
            } catch (RpcException rpcException) {
                SmartAssistantUserLog.e("SmartAssistantUser", "smartAssistantAccountDelete error: " + rpcException.getMessage());
                DexAOPEntry.hanlerRemoveCallbacksProxy(this.handler, runnable);
                this.userCloseCallback.onCloseFailed("");
            }
            // Reached after both the result path and the RpcException path; any other throwable
            // skips this call and is rethrown unchecked by the outer catch.
            this.userCloseCallback.dismissProgress();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = SmartAssistantUserManager$19.changeQuickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = SmartAssistantUserManager$19.changeQuickRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // Delegates only when sFlag has bit 2 set and the runtime class is exactly this one;
            // otherwise the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SmartAssistantUserManager$19.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SmartAssistantUserManager$19.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, so checked throwables escape without a
        // throws clause. The RuntimeException return type lets callers write throw rethrow$(...),
        // so the compiler treats that branch as ending.
        throw (T) thrown;
    }
}
