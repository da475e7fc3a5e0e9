package com.alipay.mobile.cube.container.kernel.utils;

import com.alipay.mobile.base.config.SimpleConfigGetter;

/** Card kernel switches (config "true" turns each on; keys named here). */
public class CNKUtil {
    /** Auto-log handlers of cards run on the main thread. */
    public static boolean autoLogHandlerOnMain() {
        return "true".equalsIgnoreCase(SimpleConfigGetter.INSTANCE.getConfig("cnk_autolog_handler_on_main"));
    }

    /** Cards write their debug logs. */
    public static boolean cardDebugLogSwitch() {
        return "true".equalsIgnoreCase(SimpleConfigGetter.INSTANCE.getConfig("cnk_card_debug_log"));
    }
}
