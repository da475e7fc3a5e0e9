package com.alipay.mobile.quinox.application;

import com.alipay.mobile.framework.LauncherApplicationAgent;

/** The launcher application as seen before the framework: bootFinish once the framework is inited. */
public class LauncherApplicationWrapper {
    private static final LauncherApplicationWrapper INSTANCE = new LauncherApplicationWrapper();

    public static LauncherApplicationWrapper getInstance() {
        return INSTANCE;
    }

    public boolean bootFinish() {
        return LauncherApplicationAgent.isInited();
    }
}
