/*
 * Animator callbacks for a BaseItemLottieView. The start is only logged, and the end updates the
 * view and notifies its listener. Cancel and repeat do nothing beyond the patch hook. On end, the
 * view handles the animation first, then may show its last frame, and only then is the listener
 * told, so the listener sees the settled view state.
 */
package com.alipay.android.phone.home.widget;

import android.animation.Animator;

import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class LottieAnimatorListener implements Animator.AnimatorListener {
    public final BaseItemLottieView lottieView;
    public static ChangeQuickRedirect patchRedirect;

    public LottieAnimatorListener(BaseItemLottieView baseItemLottieView) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{baseItemLottieView});
            if (code != null) {
                this.lottieView = (BaseItemLottieView) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.lottieView = baseItemLottieView;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        // Returns early only when a patch reports that it handled the call; otherwise the start is
        // logged.
        if (!(patchRedirect == null || !PatchProxy.proxy(animator, this, patchRedirect, "4", Animator.class, void.class).isSupported)) {
            return;
        }
        HomeLoggerUtils.info("BaseItemLottieView", "onAnimationStart");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        if (patchRedirect == null || !PatchProxy.proxy(animator, this, patchRedirect, "2", Animator.class, void.class).isSupported) {
            // The view's own end handling runs before the wrapper is read from it.
            this.lottieView.onAnimationEnd(animator);
            // The wrapper is read from the view at end time, so it reflects the item the view
            // holds now, not the one it held when the animation began.
            DynamicInfoWrapper dynamicInfoWrapper = this.lottieView.mDynamicInfoWrapper;
            // A null wrapper, or one marked to show a static picture, skips the last-frame step.
            if (dynamicInfoWrapper != null && !dynamicInfoWrapper.isShowStaticPic()) {
                this.lottieView.showLastFrame(this.lottieView.mDynamicInfoWrapper, false);
            }
            if (this.lottieView.listener != null) {
                // The listener receives the view's current wrapper, which may be null because only
                // the listener itself is checked.
                this.lottieView.listener.onLottiePlayEnd(this.lottieView.mDynamicInfoWrapper);
            }
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        if (patchRedirect != null) {
            PatchProxy.proxy(animator, this, patchRedirect, "1", Animator.class, void.class);
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        if (patchRedirect != null) {
            PatchProxy.proxy(animator, this, patchRedirect, "3", Animator.class, void.class);
        }
    }
}
