/*
 * Listener for the privacy agreement dialog that appears when the login checkbox is unticked.
 * Agreeing ticks the owning fragment's cbLogin and goes straight to startAuthLoginInner, so the
 * checkbox test in startAuthLogin is not run again. Disagreeing only logs, which leaves the box
 * unticked and starts no login.
 */
package com.evdetra.account.login;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.login.block.BaseDialog;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Product = "登录", Level = "product")
public class CarrierAuthLoginFragment$6 implements BaseDialog.OnAgreeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CarrierAuthLoginFragment this$0;

    public CarrierAuthLoginFragment$6(CarrierAuthLoginFragment carrierAuthLoginFragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patched construction takes the fragment from field 0 and skips the plain assignment.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{carrierAuthLoginFragment});
            if (code != null) {
                this.this$0 = (CarrierAuthLoginFragment) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = carrierAuthLoginFragment;
    }

    @Override
    public void onAgree() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        SmartAssistantUserLog.i(CarrierAuthLoginFragment.TAG, "agree  to PrivacyAgreementDialog");
        // The box is ticked before the login starts, so a later tap on the login button passes the
        // checkbox test without the dialog.
        this.this$0.cbLogin.setChecked(true);
        this.this$0.startAuthLoginInner();
    }

    @Override
    public void onDisAgree() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Nothing else happens, so the user stays on this screen.
        SmartAssistantUserLog.i(CarrierAuthLoginFragment.TAG, "disagree  to PrivacyAgreementDialog");
    }
}
