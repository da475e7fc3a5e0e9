/*
 * Runs a Runnable once when an animation finishes, whether it ends normally or is canceled;
 * overlapView attaches it to its AnimatorSet. On cancel, Android calls onAnimationEnd right after
 * onAnimationCancel, so the canceled flag keeps the action from running twice.
 */
package com.alipay.android.phone.home.homeheader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class EndRunnableListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Runnable endAction;
    /**
     * Set by the cancel callback and cleared by the end callback that follows it, so the same
     * listener can serve a later run of the animator.
     */
    private boolean canceled;

    /**
     * A null endAction is allowed, because both callbacks check for it before running it.
     */
    public EndRunnableListener(Runnable endAction) {
        super();
        ChangeQuickRedirect redirect = EndRunnableListener.changeQuickRedirect;
        if(redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{endAction});
            if(code != null) {
                this.endAction = (Runnable)code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }

        this.endAction = endAction;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        ChangeQuickRedirect redirect = EndRunnableListener.changeQuickRedirect;
        if(redirect != null && PatchProxy.proxy(animator, this, redirect, "1", Animator.class, void.class).isSupported) {
            return;
        }

        // On cancel the action runs here, before the end callback, with the view left wherever the
        // animation stopped.
        this.canceled = true;
        if(this.endAction != null) {
            this.endAction.run();
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ChangeQuickRedirect redirect = EndRunnableListener.changeQuickRedirect;
        if(redirect != null && PatchProxy.proxy(animator, this, redirect, "2", Animator.class, void.class).isSupported) {
            return;
        }

        if(this.canceled) {
            this.canceled = false;
            return;
        }

        if(this.endAction != null) {
            this.endAction.run();
        }
    }
}
