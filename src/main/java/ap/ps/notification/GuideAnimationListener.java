/*
 * Closes the push-permission guide screen once an animation finishes. The listener holds the guide
 * activity passed to its constructor, and the activity is finished when the animation ends. The
 * start and repeat callbacks do nothing unless a patch handles them.
 */
package ap.ps.notification;

import android.view.animation.Animation;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.rome.pushservice.integration.PushOpenGuideActivity;

public final class GuideAnimationListener implements Animation.AnimationListener {
    // Hot-patch redirect; when set, a patch may take over the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor. It must not be null by the time the animation ends, because
     * onAnimationEnd calls finish on it without a check.
     */
    public PushOpenGuideActivity activity;

    public GuideAnimationListener(PushOpenGuideActivity pushOpenGuideActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{pushOpenGuideActivity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = pushOpenGuideActivity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(animation, this, redirect, "1", Animation.class, void.class).isSupported) {
            return;
        }
        // Ending the animation ends the screen, so attaching this listener to an animation that
        // runs while the guide should stay open would close it early.
        this.activity.finish();
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(animation, this, redirect, "2", Animation.class, void.class).isSupported) {
            return;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(animation, this, redirect, "3", Animation.class, void.class).isSupported) {
            return;
        }
    }
}
