package com.alipay.mobile.liteprocess;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** Front of the lite (mini-app) process. The build runs no lite process, so a scheme start there is only logged. */
public class LiteProcessApi {
    public static void onSchemeStart(String scheme) {
        LoggerFactory.getTraceLogger().info("LiteProcessApi", "onSchemeStart " + scheme);
    }
}
