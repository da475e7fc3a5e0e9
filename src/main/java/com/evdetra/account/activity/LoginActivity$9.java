/*
 * Handles the tap on Alipay login. It logs and records the click, then starts Alipay login at once
 * if the login checkbox is ticked. Otherwise it shows a privacy agreement dialog whose answer
 * LoginActivity$9$1 handles.
 */
package com.evdetra.account.activity;

import android.view.View;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil;
import com.evdetra.account.login.PrivacyAgreementDialog;
import com.evdetra.account.login.block.BaseDialog;
import com.evdetra.account.login.block.ProxyDoubleOnClickListener;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class LoginActivity$9 extends ProxyDoubleOnClickListener {
    public static ChangeQuickRedirect $redirectTarget;
    final LoginActivity this$0;

    public LoginActivity$9(LoginActivity loginActivity) {
        if ($redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[]{loginActivity});
            if (code != null) {
                this.this$0 = (LoginActivity) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = loginActivity;
    }

    @Override
    public void onProxyClick(View view) {
        if ($redirectTarget == null || !PatchProxy.proxy(view, this, $redirectTarget, "1", View.class, void.class).isSupported) {
            SmartAssistantUserLog.i("ZhiXiaoBaoLoginActivity", "click  to alipay login");
            // The event goes through LPSpmUtil with an empty map in half-screen mode, and through
            // the activity's clickSpm otherwise.
            if (this.this$0.isHalfScreen) {
                LPSpmUtil.click("a5053.b162774.c464633.d683692", new HashMap());
            } else {
                this.this$0.clickSpm("a5053.b141251.c451246.d711745");
            }
            // A ticked checkbox counts as prior consent, so the dialog is skipped and the method
            // returns right after toAliPay().
            if (this.this$0.cbLogin.isChecked()) {
                SmartAssistantUserLog.i("ZhiXiaoBaoLoginActivity", "click  to phone login");
                this.this$0.toAliPay();
                return;
            }
            SmartAssistantUserLog.i("ZhiXiaoBaoLoginActivity", "click  to PrivacyAgreementDialog");
            BaseDialog baseDialog = new PrivacyAgreementDialog();
            // The listener keeps this click listener, through which it reaches the activity to
            // tick the checkbox and call toAliPay() on agreement.
            baseDialog.setOnAgreeListener(new LoginActivity$9$1(this));
            baseDialog.show(this.this$0);
        }
    }
}
