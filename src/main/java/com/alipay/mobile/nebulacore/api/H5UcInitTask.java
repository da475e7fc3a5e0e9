package com.alipay.mobile.nebulacore.api;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** Warms up the web core (type 0 normal, 1 fast tiny app, 2 native landing); no web core in the build: logged. */
public class H5UcInitTask implements Runnable {
    private final boolean mFromScheme;
    private final Object mCallback;
    private final int mType;

    public H5UcInitTask(boolean fromScheme, Object callback, int type) {
        mFromScheme = fromScheme;
        mCallback = callback;
        mType = type;
    }

    @Override
    public void run() {
        LoggerFactory.getTraceLogger().info("H5UcInitTask", "init web core type=" + mType + " scheme=" + mFromScheme);
    }
}
