/*
 * Cancels a notice dialog when its negative button is clicked, after first letting an installed
 * hot patch handle the click under key "1".
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.commonui.widget.APNoticePopDialog;

public final class NegativeClickCancelListener implements APNoticePopDialog.OnClickNegativeListener {
    // Hot-patch redirect installed by the instant-run framework
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The dialog that onClick() cancels, assigned from the constructor argument on the unpatched
     * path.
     */
    public APNoticePopDialog dialog;

    public NegativeClickCancelListener(APNoticePopDialog aPNoticePopDialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{aPNoticePopDialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = aPNoticePopDialog;
    }

    @Override // com.alipay.mobile.commonui.widget.APNoticePopDialog.OnClickNegativeListener
    public final void onClick() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A patch that reports isSupported replaces the cancel entirely.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        this.dialog.cancel();
    }
}
