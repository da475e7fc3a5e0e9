/*
 * Runs two independent loading steps for the login screen: SmartAssistantUserManager.getMaskPhone,
 * whose result is discarded here, and the activity's getGuestData. Each call has its own catch of
 * Throwable. A failure, even an Error, in the first never skips the second, and neither escapes
 * run. run and __run_stub dispatch as in the other runnables of the activity.
 */
package com.evdetra.account.activity;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.manager.SmartAssistantUserManager;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class LoginActivity$17 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // when set, calls may be redirected to a patch
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity whose getGuestData is called.
     */
    final LoginActivity this$0;

    public LoginActivity$17(LoginActivity activity) {
        if (changeQuickRedirect != null) {
            // Patched construction takes the activity from index 0. Otherwise the argument is
            // stored.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{activity});
            if (code != null) {
                this.this$0 = (LoginActivity) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = activity;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        try {
            // The return value is ignored, so the call is kept only for its effects inside the
            // manager.
            SmartAssistantUserManager.getMaskPhone();
        } catch (Throwable e) {
            SmartAssistantUserLog.e("ZhiXiaoBaoLoginActivity", "getMaskPhone error: ", e);
        }
        // A separate try block lets getGuestData still run when getMaskPhone throws.
        try {
            this.this$0.getGuestData();
        } catch (Throwable e) {
            SmartAssistantUserLog.e("ZhiXiaoBaoLoginActivity", "getGuestData error: ", e);
        }
    }

    @Override
    public void __run_stub() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            return;
        }
        // let the AOP hook run this runnable when it is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == LoginActivity$17.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(LoginActivity$17.class, this);
            return;
        }
        __run_stub_private();
    }
}
