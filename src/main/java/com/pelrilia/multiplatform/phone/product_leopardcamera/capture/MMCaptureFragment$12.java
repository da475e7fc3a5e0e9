/*
 * Listens to a flash icon animation. Only when the animation ends without being canceled does it
 * call _$$Nest$mapplyFlashIconResource and set mFlashIcon's scale to zero on both axes. A cancel
 * sets mCanceled, so the end callback that follows does nothing. Both callbacks skip their body
 * when a patch through changeQuickRedirect reports the call supported.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCaptureFragment$12 extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts false and is never cleared, so after one cancel this instance skips every later end.
     */
    private boolean mCanceled;
    final MMCaptureFragment captureFragment;

    public MMCaptureFragment$12(MMCaptureFragment fragment) {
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
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(animation, this, changeQuickRedirect2, "1", Animator.class, void.class).isSupported) {
            // Android delivers onAnimationEnd after onAnimationCancel, so this flag is what keeps
            // a canceled run from swapping the icon.
            this.mCanceled = true;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Needs no prior cancel and a non-null mFlashIcon. The resource is applied first, then the
        // icon is left at zero scale, invisible until its scale is raised again.
        if ((changeQuickRedirect2 == null || !PatchProxy.proxy(animation, this, changeQuickRedirect2, "2", Animator.class, void.class).isSupported) && !this.mCanceled && this.captureFragment.mFlashIcon != null) {
            MMCaptureFragment._$$Nest$mapplyFlashIconResource(this.captureFragment);
            this.captureFragment.mFlashIcon.setScaleX(0.0f);
            this.captureFragment.mFlashIcon.setScaleY(0.0f);
        }
    }
}
