package com.alipay.multiplatform.phone.mmcamera.utils;

import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;

/** Host helpers of the multimodal camera. */
public final class AlipayUtils {
    private AlipayUtils() {
    }

    /** A switch of the config service; null when the service or the key is absent. */
    public static String getConfig(String key) {
        ConfigService service = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(ConfigService.class.getName());
        return service == null ? null : service.getConfig(key);
    }
}
