/*
 * Forwards every global layout pass of the controller's parent view to
 * GridAppTipController.updateTipLayout, so the tip is moved or hidden each time the grid lays out
 * again; the controller creates one instance and registers it on its parent's view tree observer
 * in its constructor.
 */
package com.alipay.android.phone.home.tip;

import android.view.ViewTreeObserver;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class GridAppTipController$GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GridAppTipController controller;

    public GridAppTipController$GlobalLayoutListener(GridAppTipController controller) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{controller});
            if (code != null) {
                this.controller = (GridAppTipController) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.controller = controller;
    }

    @Override
    public void onGlobalLayout() {
        // When the static redirect is set and the proxy reports the call as handled, the
        // forwarding is skipped.
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            return;
        }
        controller.updateTipLayout();
    }
}
