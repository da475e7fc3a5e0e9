package home.listener;

import com.alipay.android.phone.home.tip.GridAppTipController;
import com.alipay.android.phone.home.tip.TipTargetModel;

/** Called when the mini-app collapse tip has shrunk away: the controller stops it. */
public class MiniCollapseAnimCallback implements Runnable {
    public final GridAppTipController controller;
    public final TipTargetModel model;

    public MiniCollapseAnimCallback(GridAppTipController controller, TipTargetModel model) {
        this.controller = controller;
        this.model = model;
    }

    @Override
    public void run() {
        controller.stopAnim(model);
    }
}
