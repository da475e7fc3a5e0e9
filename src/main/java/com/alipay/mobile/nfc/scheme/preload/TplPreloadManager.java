package com.alipay.mobile.nfc.scheme.preload;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** Pre-renders the NFC pay page template; the template engine is not in the build, so the request is logged. */
public class TplPreloadManager {
    private static final TplPreloadManager INSTANCE = new TplPreloadManager();

    public static TplPreloadManager getInstance() {
        return INSTANCE;
    }

    public void tryPreRendTpl() {
        LoggerFactory.getTraceLogger().info("TplPreloadManager", "tryPreRendTpl");
    }
}
