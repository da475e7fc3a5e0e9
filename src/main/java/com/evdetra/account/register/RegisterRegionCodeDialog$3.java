/*
 * Animation listener for the letter bubble's fade-out, attached in initView to
 * bubbleFadeOutAnimation. Only the end callback does any work. It hides the bubble so that it
 * stays hidden after the alpha animation finishes, because the animation does not keep its end
 * state. onLetterItemTouchDown makes the bubble visible again.
 */
package com.evdetra.account.register;

import android.view.View;
import android.view.animation.Animation;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "\u767b\u5f55")
public class RegisterRegionCodeDialog$3 implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RegisterRegionCodeDialog dialog;

    public RegisterRegionCodeDialog$3(RegisterRegionCodeDialog dialog) {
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
        if (redirect != null) {
            PatchProxy.proxy(animation, this, redirect, "3", Animation.class, void.class);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(animation, this, redirect, "1", Animation.class, void.class).isSupported) {
            return;
        }
        // The bubble is set to INVISIBLE rather than GONE because onLetterItemTouchDown re-shows
        // it only when it finds exactly INVISIBLE.
        if (dialog.letterBubbleView.getVisibility() == View.VISIBLE) {
            dialog.letterBubbleView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(animation, this, redirect, "2", Animation.class, void.class);
        }
    }
}
