package com.alipay.mobile.antyoung;

import com.alipay.mobile.framework.settings.SettingsManager;

/** Teen ("young") mode: open while the app mode chosen in the settings is "teenager". */
public final class AntYoungManager {
    private static final AntYoungManager INSTANCE = new AntYoungManager();

    public static AntYoungManager getInstance() {
        return INSTANCE;
    }

    public boolean isOpen() {
        try {
            return SettingsManager.getInstance().getSettings().isAppMode("teenager");
        } catch (Throwable t) {
            return false;
        }
    }
}
