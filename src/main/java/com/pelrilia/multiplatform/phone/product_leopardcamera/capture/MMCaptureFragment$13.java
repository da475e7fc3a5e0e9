/*
 * Clears the fragment's mFlashIconSwitchAnimator when that animator cancels or ends, so the field
 * only holds a switch animation that has not finished. Each callback checks identity first: if a
 * newer animator has been stored in the meantime, the older one's callbacks leave the field alone.
 * Both callbacks skip their body when a patch through changeQuickRedirect reports the call
 * supported.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCaptureFragment$13 extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    final MMCaptureFragment captureFragment;

    public MMCaptureFragment$13(MMCaptureFragment fragment) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            ConstructorCode constructorParams = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{fragment});
            if (constructorParams != null) {
                this.captureFragment = (MMCaptureFragment) constructorParams.getFieldValue(0);
                constructorParams.afterSuper(this);
                return;
            }
        }
        this.captureFragment = fragment;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A cancel is followed by an end. The cancel clears the field, and the end then finds
        // null, which does not equal the animator, so it does nothing.
        if ((changeQuickRedirect2 == null || !PatchProxy.proxy(animation, this, changeQuickRedirect2, "1", Animator.class, void.class).isSupported) && this.captureFragment.mFlashIconSwitchAnimator == animation) {
            this.captureFragment.mFlashIconSwitchAnimator = null;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The comparison is by reference, so only the animator this field still holds is cleared.
        if ((changeQuickRedirect2 == null || !PatchProxy.proxy(animation, this, changeQuickRedirect2, "2", Animator.class, void.class).isSupported) && this.captureFragment.mFlashIconSwitchAnimator == animation) {
            this.captureFragment.mFlashIconSwitchAnimator = null;
        }
    }
}
