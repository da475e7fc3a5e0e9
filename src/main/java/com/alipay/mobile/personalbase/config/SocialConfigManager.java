package com.alipay.mobile.personalbase.config;

import android.text.TextUtils;

import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.AlipayApplication;

/** Reads the social bundles' switches from the config service. */
public class SocialConfigManager {
    private static final SocialConfigManager INSTANCE = new SocialConfigManager();

    public static SocialConfigManager getInstance() {
        return INSTANCE;
    }

    /** The switch for key under the AB test of page spm: true for "true"/"Y", defValue when unset. */
    public boolean getBooleanForAB(String key, boolean defValue, String spm) {
        ConfigService configService = AlipayApplication.getInstance().getMicroApplicationContext()
                .findServiceByInterface(ConfigService.class.getName());
        String value = configService == null ? null : configService.getConfigForAB(key, spm);
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }
        return "true".equalsIgnoreCase(value) || "Y".equalsIgnoreCase(value);
    }
}
