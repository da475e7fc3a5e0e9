package com.alipay.mobile.nebulax.integration.wallet.pipeline;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** Pre-runs a tiny app before its page opens; the tiny-app engine is not in the build, so the request is logged. */
public class PreRunManager {
    public static void urgentPreload(String appId) {
        LoggerFactory.getTraceLogger().info("PreRunManager", "urgentPreload " + appId);
    }
}
