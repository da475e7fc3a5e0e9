/*
 * Receives the privacy agreement dialog's answer for the Alipay login tap. Agreeing ticks the
 * activity's login checkbox and starts Alipay login, while disagreeing only logs.
 */
package com.evdetra.account.activity;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.login.block.BaseDialog;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class LoginActivity$9$1 implements BaseDialog.OnAgreeListener {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Reaches the activity through the outer listener's this$0, so it holds the click listener
     * rather than the activity itself.
     */
    final LoginActivity$9 this$1;

    public LoginActivity$9$1(LoginActivity$9 this$1) {
        if ($redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[]{this$1});
            if (code != null) {
                this.this$1 = (LoginActivity$9) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
    }

    @Override
    public void onAgree() {
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "1", void.class).isSupported) {
            SmartAssistantUserLog.i("ZhiXiaoBaoLoginActivity", "alipay agree  to PrivacyAgreementDialog");
            SmartAssistantUserLog.i("ZhiXiaoBaoLoginActivity", "agree  to PrivacyAgreementDialog");
            // Ticking cbLogin first matters: the next Alipay tap in LoginActivity$9 finds it
            // checked and calls toAliPay() without showing the dialog again.
            this.this$1.this$0.cbLogin.setChecked(true);
            this.this$1.this$0.toAliPay();
        }
    }

    @Override
    public void onDisAgree() {
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "2", void.class).isSupported) {
            // The checkbox stays unchecked here, so a later Alipay tap opens the dialog again.
            SmartAssistantUserLog.i("ZhiXiaoBaoLoginActivity", "alipay disagree  to PrivacyAgreementDialog");
        }
    }
}
