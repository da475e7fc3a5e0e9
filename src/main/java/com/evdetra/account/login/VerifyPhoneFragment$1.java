/*
 * Clipboard listener bound to a VerifyPhoneFragment. When AccountClipboardMonitor reports a
 * six-digit code, the listener passes that code with a "kk_" prefix to
 * LeopardLoginMonitor.updateLoginPublicParamsIdentifyCode, so the login monitoring parameters
 * carry the detected code. A static patchRedirect lets PatchProxy replace the constructor or the
 * callback.
 */
package com.evdetra.account.login;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.manager.LeopardLoginMonitor;
import com.evdetra.account.util.AccountClipboardMonitor;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class VerifyPhoneFragment$1 implements AccountClipboardMonitor.OnSixDigitCodeDetectedListener {
    final VerifyPhoneFragment this$0;
    public static ChangeQuickRedirect patchRedirect;

    public VerifyPhoneFragment$1(VerifyPhoneFragment verifyPhoneFragment) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{verifyPhoneFragment});
            if (code != null) {
                // In the patched path the outer fragment comes from the patch's field slot 0, not
                // from the constructor argument.
                this.this$0 = (VerifyPhoneFragment) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = verifyPhoneFragment;
    }

    @Override // com.evdetra.account.util.AccountClipboardMonitor.OnSixDigitCodeDetectedListener
    public void onSixDigitCodeDetected(String str) {
        ChangeQuickRedirect redirect = patchRedirect;
        // If the patch reports isSupported, it has fully handled the code and nothing is recorded
        // here.
        if (redirect != null && PatchProxy.proxy(str, this, redirect, "1", String.class, void.class).isSupported) {
            return;
        }
        // For example, a detected "123456" is recorded as "kk_123456".
        LeopardLoginMonitor.updateLoginPublicParamsIdentifyCode("kk_" + str);
    }
}
