/*
 * Marks a tip type as showing once its pop-in animation ends. It writes into the controller's
 * typeStates map, which is state shared with the controller.
 */
package home.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alipay.android.phone.home.tip.GridAppTipController;
import com.alipay.android.phone.home.tip.TipTargetModel;

/** Once a tip has popped in, its type counts as showing. */
public class TipShowAnimListener extends AnimatorListenerAdapter {
    public final GridAppTipController controller;
    public final TipTargetModel model;

    public TipShowAnimListener(GridAppTipController controller, TipTargetModel model) {
        this.controller = controller;
        this.model = model;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A null model or null type is skipped. A second end for the same type only overwrites
        // TRUE with TRUE.
        if (model != null && model.type != null) {
            controller.typeStates.put(model.type, Boolean.TRUE);
        }
    }
}
