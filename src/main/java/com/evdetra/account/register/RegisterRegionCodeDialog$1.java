/*
 * Listens to the dialog's exit animation and completes the dismissal once it ends. The start
 * callback raises isDismiss so that dismissWithAnimation ignores repeat requests while the
 * animation runs. The end callback lowers the flag, clears the static result callback and
 * RegionChoiceHelper's showing flag, and detaches the keyboard height listener. Only then does it
 * dismiss the underlying Dialog through superDismiss. Each callback first offers the call to the
 * static changeQuickRedirect hook and skips its own body when PatchProxy reports the call as
 * supported.
 */
package com.evdetra.account.register;

import android.view.animation.Animation;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "\u767b\u5f55")
public class RegisterRegionCodeDialog$1 implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RegisterRegionCodeDialog dialog;

    public RegisterRegionCodeDialog$1(RegisterRegionCodeDialog dialog) {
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
    public void onAnimationStart(Animation animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(animation, this, redirect, "3", Animation.class, void.class).isSupported) {
            return;
        }
        // Raised as the animation begins, so a second dismiss request that arrives mid-animation
        // returns early in dismissWithAnimation.
        dialog.isDismiss = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(animation, this, redirect, "1", Animation.class, void.class).isSupported) {
            return;
        }
        dialog.isDismiss = false;
        // The field is static, so clearing it drops the callback for every instance; a caller must
        // set it again through setRegionCodeCallback before the next show.
        RegisterRegionCodeDialog.regionCodeCallback = null;
        RegionChoiceHelper.getInstance().setIsRegionCodeDialogShowing(false);
        // keyBoardHeightListenerView is assigned only in initKeyBoardListener, which never runs if
        // show failed in an earlier setup step.
        if (dialog.keyBoardHeightListenerView != null) {
            dialog.keyBoardHeightListenerView.setHeightListener(null);
            dialog.keyBoardHeightListenerView = null;
        }
        // This must come last and must not be dismiss(): with isDismiss already lowered, dismiss()
        // would start another exit animation, so the plain Dialog dismissal is reached through
        // superDismiss.
        RegisterRegionCodeDialog.superDismiss(dialog);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(animation, this, redirect, "2", Animation.class, void.class);
        }
    }

}
