package com.alipay.multiplatform.common.antdlog_utils;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** Native receiver set up once, on first read: loaded = library present and native_init done. */
final class AntdlogLibStatus {
    static final boolean loaded = init();

    private static boolean init() {
        if (!AntdlogUtils.libraryLoaded) return false;
        try {
            AntdlogUtils.initNative();
            return true;
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("dlog_internal", "native_init failed", e);
            return false;
        }
    }
}
