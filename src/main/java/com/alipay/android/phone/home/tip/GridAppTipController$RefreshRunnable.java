/*
 * Holds a controller and one tip model so a refresh can be queued on a view's message queue. When
 * run, it calls onRefresh with false, so the refresh does not mark the tip type active again.
 * onTargetChanged posts it after cancelling the running animations.
 */
package com.alipay.android.phone.home.tip;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class GridAppTipController$RefreshRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TipTargetModel model;
    public final GridAppTipController controller;

    public GridAppTipController$RefreshRunnable(GridAppTipController controller, TipTargetModel model) {
        if (changeQuickRedirect != null) {
            // When the proxy returns a constructor result, both fields are read from it (model at
            // index 0, controller at 1) instead of from the arguments.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{controller, model});
            if (code != null) {
                this.model = (TipTargetModel) code.getFieldValue(0);
                this.controller = (GridAppTipController) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.controller = controller;
        this.model = model;
    }

    @Override
    public void run() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        controller.onRefresh(false, model);
    }
}
