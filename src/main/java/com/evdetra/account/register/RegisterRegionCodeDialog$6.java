/*
 * Handles the keyboard's action button in the search field. The GO action closes the keyboard and
 * leaves the filter that is already applied on screen.
 */
package com.evdetra.account.register;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "\u767b\u5f55")
public class RegisterRegionCodeDialog$6 implements TextView.OnEditorActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RegisterRegionCodeDialog dialog;

    public RegisterRegionCodeDialog$6(RegisterRegionCodeDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                this.dialog = (RegisterRegionCodeDialog) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{v, Integer.valueOf(actionId), event,
                    TextView.class, int.class, KeyEvent.class, boolean.class}, this, redirect, "1");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Any other action id only reaches the return below.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            dialog.closeKeyBoard();
        }
        // Returning false reports the action as not consumed, so the system's default handling for
        // it still runs.
        return false;
    }
}
