package com.alipay.android.phone.home.tip;

import com.alipay.android.phone.home.service.HomeAddAppHandler;

/** The tip manager's answer to a tapped recommend tip: the recommended app is added to home. */
public class TipManager$SaveAppHandler implements GridAppTipController.OnNeedSaveApp {
    public final TipManager tipManager;

    public TipManager$SaveAppHandler(TipManager tipManager) {
        this.tipManager = tipManager;
    }

    public void saveApp(String appId) {
        tipManager.currentTarget = null;
        HomeAddAppHandler.addAppToHome(appId);
    }
}
