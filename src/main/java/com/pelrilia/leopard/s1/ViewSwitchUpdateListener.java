/*
 * Forwards every frame of a ValueAnimator to the static
 * RealtimeTranslateAniController.onViewSwitchUpdate, passing the stored controller and view first
 * and the animation last. The listener computes nothing itself and keeps no state beyond these two
 * references and the static patch hook.
 */
package com.pelrilia.leopard.s1;

import android.animation.ValueAnimator;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.animation.TripleSphereBezierView;
import com.pelrilia.leopard.chat.input.animation.realtime.RealtimeTranslateAniController;

public final class ViewSwitchUpdateListener
        implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Shared static patch hook; while it is null, the constructor and onAnimationUpdate run their
     * own bodies.
     */
    public static ChangeQuickRedirect patchRedirect;

    public RealtimeTranslateAniController controller;

    public TripleSphereBezierView view;

    public ViewSwitchUpdateListener(RealtimeTranslateAniController controller, TripleSphereBezierView view) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{controller, view});
            // When the patch supplies a ConstructorCode, afterSuper replaces the assignments and
            // both fields remain null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.controller = controller;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ChangeQuickRedirect redirect = patchRedirect;
        // If the patch reports isSupported, onViewSwitchUpdate is not reached for this frame.
        if (redirect != null
                && PatchProxy.proxy(animation, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        RealtimeTranslateAniController.onViewSwitchUpdate(this.controller, this.view, animation);
    }
}
