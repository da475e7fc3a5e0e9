/*
 * Receives soft-keyboard height changes from KeyBoardHeightListenerView and keeps the dialog's
 * isKeyBoardShowing flag in step with the actual keyboard. initWindow sets
 * SOFT_INPUT_ADJUST_NOTHING, so the window does not resize when the keyboard appears. This
 * callback is therefore how the dialog notices keyboard changes that it did not start itself.
 */
package com.evdetra.account.register;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.util.KeyBoardUtil;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "\u767b\u5f55")
public class RegisterRegionCodeDialog$12 implements KeyBoardHeightListenerView.HeightListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RegisterRegionCodeDialog dialog;

    public RegisterRegionCodeDialog$12(RegisterRegionCodeDialog dialog) {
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
    public void onHeightChanged(int height) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(height), this, redirect, "1", int.class, void.class).isSupported) {
            return;
        }
        // a height above this threshold means the soft keyboard is open
        if (height > 150) {
            dialog.isKeyBoardShowing = true;
            LoggerFactory.getTraceLogger().info("RegisterRegionCodeDialog", "keyBoardIsShow");
        } else {
            // A height of 150 or less, such as 0 after the keyboard slides away, counts as closed.
            // Focus is dropped and the field is made non-focusable, so a later tap has to go
            // through showKeyBoard again.
            dialog.clearEditFocus();
            // The clear button hides along with the keyboard; showKeyBoard shows it again if text
            // remains.
            if (dialog.searchCancel.getVisibility() == View.VISIBLE) {
                dialog.searchCancel.setVisibility(View.INVISIBLE);
            }
            KeyBoardUtil.closeInputMethod(dialog.searchEdit);
            dialog.isKeyBoardShowing = false;
            LoggerFactory.getTraceLogger().info("RegisterRegionCodeDialog", "keyBoardIsHide");
        }
    }
}
