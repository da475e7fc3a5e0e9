package com.pelrilia.leopard.animation3;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.animation.base.BaseInputPanelAnimationController;

/**
 * Forwards every animation frame to BaseInputPanelAnimationController.onPanelAnimationUpdate,
 * along with the controller and layout captured at construction.
 */
public final class PanelAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    // Hot-patch redirect; when set, a loaded patch may replace the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public BaseInputPanelAnimationController panelController;
    public RelativeLayout view;

    public PanelAnimatorUpdateListener(BaseInputPanelAnimationController panelController, RelativeLayout view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Non-null constructor code from the patch takes over initialization, and both fields
            // stay unassigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{panelController, view});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.panelController = panelController;
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(animation, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        BaseInputPanelAnimationController.onPanelAnimationUpdate(this.panelController, this.view, animation);
    }
}
