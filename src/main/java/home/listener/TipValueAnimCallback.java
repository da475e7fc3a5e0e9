/*
 * Runnable that TipValueAnimListener runs when the tip's timed animation ends. It asks the
 * controller to stop the tip for its model.
 */
package home.listener;

import android.view.View;

import com.alipay.android.phone.home.homegrid.viewholder.HomeGridRecylerViewHolder;
import com.alipay.android.phone.home.tip.GridAppTipController;
import com.alipay.android.phone.home.tip.TipTargetModel;

/** Called when a timed tip has played out: the controller stops and hides it. */
public class TipValueAnimCallback implements Runnable {
    public final GridAppTipController controller;
    public final View targetView;
    public final TipTargetModel model;
    public final HomeGridRecylerViewHolder viewHolder;

    public TipValueAnimCallback(GridAppTipController controller, View targetView, TipTargetModel model, HomeGridRecylerViewHolder viewHolder) {
        this.controller = controller;
        this.targetView = targetView;
        this.model = model;
        this.viewHolder = viewHolder;
    }

    @Override
    public void run() {
        // Only the model is passed on. targetView and viewHolder travel with the callback, but
        // stopAnim receives the model alone.
        controller.stopAnim(model);
    }
}
