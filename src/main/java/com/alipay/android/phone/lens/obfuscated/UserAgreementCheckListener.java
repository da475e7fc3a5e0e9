/*
 * Ties a UserAgreementDialog's confirm button to a checkbox. Checking makes the button clickable
 * and fully opaque; unchecking makes it unclickable and dims it to alpha 0.6.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.widget.CompoundButton;

import com.alipay.android.phone.lens.emerald.aigc.UserAgreementDialog;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class UserAgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only in the constructor, and onCheckedChanged dereferences it without a null check. When
     * PatchProxy returns a ConstructorCode, the constructor returns before the assignment.
     */
    public UserAgreementDialog dialog;

    public UserAgreementCheckListener(UserAgreementDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The arguments go in slots 0 and 1, their types in 2 and 3, and the return type in 4.
            // An isSupported result skips the body.
            Object[] os = new Object[5];
            os[0] = buttonView;
            os[2] = CompoundButton.class;
            os[1] = isChecked;
            os[3] = boolean.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return;
            }
        }
        UserAgreementDialog dialog = this.dialog;
        // With no confirmButton the change is ignored, without even the log line.
        if (dialog.confirmButton != null) {
            LogCatLog.d("UserAgreementDialog", "OnCheckedChange isChecked: " + isChecked);
            // Both clickability and alpha are set from isChecked on every toggle, so the button
            // always matches the box's latest state.
            dialog.confirmButton.setClickable(isChecked);
            dialog.confirmButton.setAlpha(isChecked ? 1.0f : 0.6f);
        }
    }
}
