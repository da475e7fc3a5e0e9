/*
 * Adapts a plain Runnable into an Animator listener that runs it when the animation ends;
 * SuggestViewHideTask uses it to attach its finish callback to the hide animation. Every callback
 * first offers the call to the hot-patch redirect, and only onAnimationEnd has a body of its own.
 */
package home.blueDot;

import android.animation.Animator;

import com.alipay.android.phone.home.util.SuggestViewAnimManager;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AnimationEndCallback implements Animator.AnimatorListener {
    /**
     * Set only when a hot patch is loaded. While it is null, every method runs its own body;
     * otherwise PatchProxy may take over a call and the method returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect; // instant run

    /**
     * May be null, and then onAnimationEnd does nothing.
     */
    public final Runnable onEnd;

    public AnimationEndCallback(SuggestViewAnimManager manager, Runnable onEnd) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager, onEnd});
            if (code != null) {
                // A patched constructor supplies the field value here, because a final field must
                // be assigned on every path before the constructor returns.
                this.onEnd = (Runnable) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationEnd(Animator anim){
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(anim, this, redirect, "2", Animator.class, void.class).isSupported) {
                return;
            }
            Runnable onEnd = this.onEnd;
            if (onEnd != null) {
                onEnd.run();
            }        
    }

    /**
     * A cancel runs nothing here. With the platform Animator a cancel is followed by
     * onAnimationEnd, so onEnd still runs once.
     */
    @Override
    public void onAnimationCancel(Animator anim){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            boolean isSupported = PatchProxy.proxy(anim, this, redirect, "1", Animator.class, void.class).isSupported;
        }
    }

    @Override
    public void onAnimationRepeat(Animator anim){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            boolean isSupported = PatchProxy.proxy(anim, this, redirect, "3", Animator.class, void.class).isSupported;
        }
    }

    @Override
    public void onAnimationStart(Animator anim){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            boolean isSupported = PatchProxy.proxy(anim, this, redirect, "4", Animator.class, void.class).isSupported;
        }
    }
}
