/*
 * Sends card-pack behaviour events through one private method. Both public entry points funnel
 * into event, which sets the fixed "alipass" product, the given seed and a "type" ext param of
 * "event" or "clicked".
 */
package com.alipay.mobile.alipassapp;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;

/** Behaviour events of the card pack: a start (log) or a user action such as "map" (logAction). */
public class ActionLogger {
    private static final String BIZ = "alipass";

    public static void log(String seed) {
        event("event", seed);
    }

    public static void logAction(String action) {
        event("clicked", action);
    }

    private static void event(String type, String seed) {
        try {
            Behavor behavor = new Behavor();
            behavor.setBehaviourPro(BIZ);
            behavor.setSeedID(seed);
            behavor.addExtParam("type", type);
            LoggerFactory.getBehavorLogger().event(null, behavor);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("ActionLogger", "log " + seed, e);
        }
    }
}
