package com.alipay.android.launcher;

import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;

/** The bus (transit) code entry of the home "+" menu: shown unless the config switch turns it off. */
public class BusCodeUtil {
    public static boolean checkBusCodeSwitch() {
        ConfigService configService = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(ConfigService.class.getName());
        return configService == null || !"false".equalsIgnoreCase(configService.getConfig("HOME_BUS_CODE_SWITCH"));
    }
}
