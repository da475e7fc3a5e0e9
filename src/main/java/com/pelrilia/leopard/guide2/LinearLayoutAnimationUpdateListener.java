/*
 * Animator update listener that, on each update a ValueAnimator reports, calls
 * GuideViewAnimationManager.onHideAnimationUpdate with its stored LinearLayout, its manager and
 * that animator. The constructor and the callback each defer to the static redirect when it takes
 * the call.
 */
package com.pelrilia.leopard.guide2;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.guide.GuideViewAnimationManager;

public final class LinearLayoutAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    // hot-patch hook; when set, a patch may take over the methods below
    public static ChangeQuickRedirect patchRedirect;
    public GuideViewAnimationManager animationManager;
    public LinearLayout container;

    /**
     * Takes the layout before the manager and passes them to onHideAnimationUpdate in that same
     * order.
     */
    public LinearLayoutAnimationUpdateListener(LinearLayout container, GuideViewAnimationManager animationManager) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // If construction code comes back, afterSuper runs and both fields stay unassigned
            // here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container, animationManager});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.container = container;
        this.animationManager = animationManager;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(valueAnimator, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        // The animator is forwarded as given; this class reads nothing from it.
        GuideViewAnimationManager.onHideAnimationUpdate(this.container, this.animationManager, valueAnimator);
    }
}
