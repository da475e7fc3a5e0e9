/*
 * Forwards the completion of SMS code entry to the verify-phone screen by calling its
 * startVerifySMS; only the patch redirect check stands between the input view's callback and the
 * fragment.
 */
package com.evdetra.account.login;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.login.block.LoginSMSInputView;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class VerifyPhoneFragment$5 implements LoginSMSInputView.SMSInputListener {
    public static ChangeQuickRedirect patchRedirect;

    final VerifyPhoneFragment verifyPhoneFragment;

    public VerifyPhoneFragment$5(VerifyPhoneFragment fragment) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // A patch redirect may supply the field instead; the early return keeps the final
            // field assigned once.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{fragment});
            if (code != null) {
                this.verifyPhoneFragment = (VerifyPhoneFragment) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.verifyPhoneFragment = fragment;
    }

    /**
     * The entered string is not passed on, because startVerifySMS takes no argument. A supported
     * patch redirect skips even that call.
     */
    @Override // com.evdetra.account.login.block.LoginSMSInputView.SMSInputListener
    public void finishInput(String str) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(str, this, changeQuickRedirect, "1", String.class, void.class).isSupported) {
            this.verifyPhoneFragment.startVerifySMS();
        }
    }
}
