package com.alipay.multiplatform.common.antdlog_utils;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/**
 * Native uploader set up once, on first read (at start-up, or at the first upload when the switch defers it):
 * enabled = receiver ready and native_init_uploader done; it also watches network and foreground changes.
 */
final class AntdlogStatus {
    static final boolean enabled = init();

    private static boolean init() {
        if (!AntdlogLibStatus.loaded) return false;
        try {
            AntdlogUtils.initNativeUploader();
            AntdlogUtils.setNativeAntdlogInfo("NetworkType", NetworkTypes.getNetworkType());
            AntdlogNetworkCallback.registerNetworkCallback();
            NetworkTypes.fgBgMonitor.getClass();
            return true;
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("dlog_internal", "native_init_uploader failed", e);
            return false;
        }
    }
}
