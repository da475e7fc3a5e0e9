package com.alipay.mobile.framework.memsaver;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/**
 * The memory saver: the level in force (0 normal, higher levels free more), set by dispatchMemSaverLevel.
 */
public final class MemSaverController {
    private static final MemSaverController INSTANCE = new MemSaverController();
    private volatile int level;

    public static MemSaverController getInstance() {
        return INSTANCE;
    }

    public void dispatchMemSaverLevel(int level) {
        this.level = level;
        LoggerFactory.getTraceLogger().info("MemSaverController", "dispatchMemSaverLevel: " + level);
    }

}
