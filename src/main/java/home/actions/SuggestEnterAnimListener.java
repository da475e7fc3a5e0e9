/*
 * Animator listener that SugTipsShowTask builds and hands to SuggestViewShowTask for the tip's
 * enter animation. At start it removes the header's dynamic content when its flag is set, and at
 * end it raises exposure fatigue for the task's recommendation. Cancel and repeat do nothing
 * beyond the redirect call.
 */
package home.actions;

import android.animation.Animator;

import com.alipay.android.phone.home.homeheader.AppSuggestionManager;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome", Level = "product", BundleName = "android-phone-wallet-openplatformhome")
public class SuggestEnterAnimListener implements Animator.AnimatorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds enableAnim from SugTipsShowTask, so it is false whenever the animation conditions
     * failed.
     */
    public final Boolean removeDynamic;
    public final SugTipsShowTask task;

    public SuggestEnterAnimListener(SugTipsShowTask task, Boolean removeDynamic) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{task, removeDynamic});
            // With a ConstructorCode, value 0 becomes the flag and value 1 the task, and the
            // arguments are ignored.
            if (code != null) {
                this.removeDynamic = (Boolean) code.getFieldValue(0);
                this.task = (SugTipsShowTask) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.task = task;
        this.removeDynamic = removeDynamic;
    }

    @Override
    public void onAnimationEnd(Animator paramAnimator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(paramAnimator, this, redirect, "2", Animator.class, void.class).isSupported) {
            return;
        }
        // Raises fatigue once per ended animation; a cancelled Animator also reaches this, since
        // Android calls onAnimationEnd after onAnimationCancel.
        AppSuggestionManager.increaseExposeFatigue(this.task.recommendInfo);
    }

    @Override
    public void onAnimationStart(Animator paramAnimator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(paramAnimator, this, redirect, "4", Animator.class, void.class).isSupported) {
            return;
        }
        // The flag is unboxed here; removeDynamic(true) is called on the header only when it is
        // true.
        if (this.removeDynamic) {
            task.headView.removeDynamic(true);
        }
    }

    @Override
    public void onAnimationCancel(Animator paramAnimator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Unlike the other callbacks, the proxy result is ignored because there is no body to
        // skip.
        if (redirect != null) {
            PatchProxy.proxy(paramAnimator, this, redirect, "1", Animator.class, void.class);
        }
    }

    @Override
    public void onAnimationRepeat(Animator paramAnimator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(paramAnimator, this, redirect, "3", Animator.class, void.class);
        }
    }
}
