/*
 * Hides the iv_ant_forest_tip image and drops its drawable, logging rather than throwing on
 * failure. This undoes what LoginActivity$15 shows. The body runs from __run_stub, or from run
 * once the patch check passes and the AOP hook either is off or does not apply to this class.
 */
package com.evdetra.account.activity;

import android.view.View;
import android.widget.ImageView;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class LoginActivity$16 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // when set, calls may be redirected to a patch
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity whose view is hidden; fixed after construction.
     */
    final LoginActivity this$0;

    public LoginActivity$16(LoginActivity activity) {
        // A patch may supply the field through ConstructorCode index 0. Otherwise the argument is
        // stored.
        if (changeQuickRedirect != null) {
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
            ImageView ivImage = this.this$0.findViewById(R.id.iv_ant_forest_tip);
            // No view with that id gives null, so the method then does nothing.
            if (ivImage != null) {
                ivImage.setVisibility(View.GONE);
                // Setting a null drawable removes the shown picture, so a later show must set an
                // image again.
                ivImage.setImageDrawable(null);
            }
        } catch (Exception e) {
            SmartAssistantUserLog.e("ZhiXiaoBaoLoginActivity", "hide ivForest error: " + e.getMessage(), e);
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == LoginActivity$16.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(LoginActivity$16.class, this);
            return;
        }
        __run_stub_private();
    }
}
