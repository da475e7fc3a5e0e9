/*
 * Runnable that starts a unified login of type "alipay" with "withlogintoken" validation. It
 * passes the captured Bundle's "extern_token" and a fixed "LEOPARD_TRUST_LOGIN" scene to the login
 * service along with the captured callback. Control enters through run() or __run_stub() and
 * reaches __run_stub_private(), each step first yielding to a hot patch that claims it. An absent
 * or finishing activity, a null bundle or a null callback ends the run with a log line and a
 * toast. Unlike the auth-token runnable, this one leaves isSync at its default and sets the
 * request's progress to -1.
 */
package com.evdetra.account.manager;

import android.app.Activity;
import android.os.Bundle;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.ali.user.mobile.login.LoginParam;
import com.ali.user.mobile.loginupgrade.service.LoginServiceProvider;
import com.ali.user.mobile.loginupgrade.service.unify.UnifyCallBack;
import com.ali.user.mobile.loginupgrade.service.unify.UnifyLoginRequest;
import com.ali.user.mobile.rpc.vo.mobilegw.login.UnifyLoginRes;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.util.LoginUtil;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class SmartAssistantUserManager$7 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    final Activity val$activity;
    final Bundle val$bundle;
    final UnifyCallBack val$unifyCallBack;

    /**
     * Hot-patch hook shared by all instances; while it is null, each method runs its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    public SmartAssistantUserManager$7(Activity activity, Bundle bundle, UnifyCallBack unifyCallBack) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // A loaded hot patch may supply the field values instead.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, bundle, unifyCallBack});
            if (code != null) {
                this.val$activity = (Activity) code.getFieldValue(0);
                this.val$bundle = (Bundle) code.getFieldValue(1);
                this.val$unifyCallBack = (UnifyCallBack) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.val$activity = activity;
        this.val$bundle = bundle;
        this.val$unifyCallBack = unifyCallBack;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Activity, bundle and callback are checked in that order, and only the first failure is
        // logged. All three failures show the same toast and never invoke the callback.
        if (this.val$activity != null && !this.val$activity.isFinishing()) {
            if (this.val$bundle == null) {
                SmartAssistantUserLog.i("SmartAssistantUser", "alipayTokenUnifyLogin: bundle is null");
                LoginUtil.showToast("人气太旺啦, 稍后再试试");
            } else if (this.val$unifyCallBack == null) {
                SmartAssistantUserLog.i("SmartAssistantUser", "alipayTokenUnifyLogin: unifyCallBack is null");
                LoginUtil.showToast("人气太旺啦, 稍后再试试");
            } else {
                UnifyLoginRequest unifyLoginRequest = new UnifyLoginRequest();
                LoginParam loginParam = new LoginParam();
                try {
                    loginParam.validateTpye = "withlogintoken";
                    loginParam.loginType = "alipay";
                    // A missing token becomes an empty string, so the parameter is always sent.
                    loginParam.addExternalParam("extern_token", this.val$bundle.getString("extern_token", ""));
                    loginParam.addExternalParam("withLoginTokenScene", "LEOPARD_TRUST_LOGIN");
                    unifyLoginRequest.loginParam = loginParam;
                    // Besides loginParam, this progress value is the only request field set here.
                    unifyLoginRequest.progress = -1;
                    LoginServiceProvider.getInstance().getLoginService().unifyLogin(this.val$activity, unifyLoginRequest, this.val$unifyCallBack);
                } catch (Exception exception) {
                    SmartAssistantUserLog.e("SmartAssistantUser", "alipayTokenUnifyLogin error: " + exception.getMessage());
                    UnifyLoginRes unifyLoginRes = new UnifyLoginRes();
                    unifyLoginRes.code = "9000";
                    this.val$unifyCallBack.onLoginError(loginParam, unifyLoginRes);
                }
            }
        } else {
            SmartAssistantUserLog.i("SmartAssistantUser", "alipayTokenUnifyLogin: activity is null");
            LoginUtil.showToast("人气太旺啦, 稍后再试试");
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        // A patch that reports support for entry "1" replaces this method's body.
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
            // When bit 2 of the DexAOP flag is set, the run goes through the proxy instead. The
            // exact-class test keeps subclasses on the direct path.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SmartAssistantUserManager$7.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SmartAssistantUserManager$7.class, this);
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
