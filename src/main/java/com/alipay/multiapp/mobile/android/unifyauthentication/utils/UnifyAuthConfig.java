/*
 * Reads two switches for the CU carrier as strings from the framework's config service and turns
 * them into booleans, ignoring case.
 */
package com.alipay.multiapp.mobile.android.unifyauthentication.utils;

import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;

/** Switches of the one-tap authentication, read from the config service (unset: CU on, not downgraded). */
public final class UnifyAuthConfig {
    private static final UnifyAuthConfig INSTANCE = new UnifyAuthConfig();

    public static UnifyAuthConfig getInstance() {
        return INSTANCE;
    }

    public boolean isCUCarrierDowngrade() {
        return "true".equalsIgnoreCase(config("CU_CARRIER_DOWNGRADE"));
    }

    public boolean isCUCarrierEnable() {
        return !"false".equalsIgnoreCase(config("CU_CARRIER_ENABLE"));
    }

    /**
     * Looks the service up on every read and caches nothing. A null here, as when no config
     * service is found, makes both switches fall back to their defaults.
     */
    private static String config(String key) {
        ConfigService service = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(ConfigService.class.getName());
        return service == null ? null : service.getConfig(key);
    }
}
