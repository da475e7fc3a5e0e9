package com.alipay.mobile.base.config;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;

/**
 * Reads one config value from {@link ConfigService}; null while the service is not there.
 */
public enum SimpleConfigGetter {
    INSTANCE;

    public String getConfig(String key) {
        MicroApplicationContext context = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
        ConfigService service = context == null ? null : context.<ConfigService>findServiceByInterface(ConfigService.class.getName());
        return service == null ? null : service.getConfig(key);
    }
}
