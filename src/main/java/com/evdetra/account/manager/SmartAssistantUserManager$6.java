/*
 * Runnable that starts a synchronous unified login of type "alipay" with "withopenauthtoken"
 * validation. It builds a LoginParam from values in the captured Bundle and hands it, with the
 * captured callback, to the login service. run() and __run_stub() both end in
 * __run_stub_private(), which does the work, and each entry point first lets a loaded hot patch
 * take over. The captured fields are set once in the constructor and only read afterwards. If the
 * activity is missing or finishing, or the bundle or callback is null, it logs, shows a toast and
 * starts no login.
 */
package com.evdetra.account.manager;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.ali.user.mobile.info.AppInfo;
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
public class SmartAssistantUserManager$6 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Activity the login starts from; if it is null or finishing, the run is aborted.
     */
    final Activity val$activity;
    final Bundle val$bundle;
    /**
     * Receives the login result, and also gets onLoginError when building or sending the request
     * throws.
     */
    final UnifyCallBack val$unifyCallBack;

    /**
     * Hot-patch hook shared by all instances; while it is null, every method runs its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    public SmartAssistantUserManager$6(Activity activity, Bundle bundle, UnifyCallBack unifyCallBack) {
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

    /**
     * The checks run in the order activity, bundle, callback, so only the first failure is logged.
     * Every failure shows the same toast and never reaches the callback.
     */
    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (this.val$activity != null && !this.val$activity.isFinishing()) {
            if (this.val$bundle == null) {
                SmartAssistantUserLog.i("SmartAssistantUser", "alipayAuthUnifyLogin: bundle is null");
                LoginUtil.showToast("人气太旺啦, 稍后再试试");
            } else if (this.val$unifyCallBack == null) {
                SmartAssistantUserLog.i("SmartAssistantUser", "alipayAuthUnifyLogin: unifyCallBack is null");
                LoginUtil.showToast("人气太旺啦, 稍后再试试");
            } else {
                UnifyLoginRequest unifyLoginRequest = new UnifyLoginRequest();
                LoginParam loginParam = new LoginParam();
                try {
                    loginParam.validateTpye = "withopenauthtoken";
                    loginParam.loginType = "alipay";
                    // Missing keys become empty strings rather than null, so each of these
                    // parameters is always present.
                    loginParam.token = this.val$bundle.getString("accessToken", "");
                    loginParam.authSource = this.val$bundle.getString("authSource", "");
                    loginParam.addExternalParam("authSource", this.val$bundle.getString("authSource", ""));
                    loginParam.addExternalParam("openAuthUserId", this.val$bundle.getString("openAuthUserId", ""));
                    loginParam.addExternalParam("openMcUid", this.val$bundle.getString("openMcUid", ""));
                    loginParam.addExternalParam("checkMcBind", "true");
                    loginParam.addExternalParam("localDeviceFeature", AppInfo.getInstance().getDeviceInfoFromAPSecSecuritySDK());
                    loginParam.addExternalParam("firstBind", this.val$bundle.getString("firstBind", ""));
                    // Only an exact "AUTH_FOR_LOGIN" selects "zhiXiaoBaoLogin". Any other value,
                    // or a missing key, selects "zhiXiaoBaoBind", because getString then returns
                    // null and TextUtils.equals(null, "AUTH_FOR_LOGIN") is false.
                    loginParam.addExternalParam("currentCreateSource", TextUtils.equals(this.val$bundle.getString("authSource"), "AUTH_FOR_LOGIN") ? "zhiXiaoBaoLogin" : "zhiXiaoBaoBind");
                    unifyLoginRequest.loginParam = loginParam;
                    // The debug line below records this flag next to authSource, so the sync
                    // setting shows in logs.
                    unifyLoginRequest.isSync = true;
                    SmartAssistantUserLog.d("SmartAssistantUser", "alipayAuthUnifyLogin: unifyLoginRequest: authSource=" + loginParam.authSource + ", isSync=" + unifyLoginRequest.isSync);
                    LoginServiceProvider.getInstance().getLoginService().unifyLogin(this.val$activity, unifyLoginRequest, this.val$unifyCallBack);
                } catch (Exception exception) {
                    SmartAssistantUserLog.e("SmartAssistantUser", "alipayAuthUnifyLogin error: " + exception.getMessage());
                    UnifyLoginRes unifyLoginRes = new UnifyLoginRes();
                    unifyLoginRes.code = "9000";
                    this.val$unifyCallBack.onLoginError(loginParam, unifyLoginRes);
                }
            }
        } else {
            SmartAssistantUserLog.i("SmartAssistantUser", "alipayAuthUnifyLogin: activity is null");
            LoginUtil.showToast("人气太旺啦, 稍后再试试");
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        // A patch that reports support for entry "1" replaces this method's body entirely.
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
            // When bit 2 of the DexAOP flag is set, the run goes through the proxy with this
            // instance. The exact-class test keeps subclasses on the direct path.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SmartAssistantUserManager$6.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SmartAssistantUserManager$6.class, this);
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
