package com.alipay.mobile.alipassapp.alkb.flex.utils;

import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.framework.settings.SettingsManager;

import java.util.Map;

/**
 * The card pack's young (teenager-mode) style. The switch ALP_IS_ROLLBACK_YOUNG = "true" rolls the
 * style back; it is read once by initConfigInfo (the app's start) and dropped by reset (its end).
 */
public class YoungConfigUtils {
    public static final String EXT_KEY_STYLE_GROUP_TYPE = "styleGroupType";
    private static final YoungConfigUtils INSTANCE = new YoungConfigUtils();
    private Boolean rollbackYoung;

    public static YoungConfigUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void initConfigInfo() {
        rollbackYoung = "true".equalsIgnoreCase(SimpleConfigGetter.INSTANCE.getConfig("ALP_IS_ROLLBACK_YOUNG"));
    }

    public synchronized void reset() {
        rollbackYoung = null;
    }

    public synchronized boolean isRollbackYoung() {
        if (rollbackYoung == null) {
            initConfigInfo();
        }
        return rollbackYoung;
    }

    /** The page background follows the young style while it is not rolled back. */
    public boolean isNeedModifyPageBg() {
        return !isRollbackYoung();
    }

    /** The "young" value sent with the card-list RPCs: whether the device is in teenager mode. */
    public String updateYoungToServer() {
        String appMode = SettingsManager.getInstance().getSettings().getAppMode();
        return String.valueOf("teenager".equalsIgnoreCase(appMode));
    }

    /** The style group type a card's ext names, or null. */
    public String getStyleGroupTypeFromExt(Map map) {
        Object type = map == null ? null : map.get(EXT_KEY_STYLE_GROUP_TYPE);
        return type instanceof String ? (String) type : null;
    }
}
