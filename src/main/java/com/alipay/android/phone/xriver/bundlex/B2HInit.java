package com.alipay.android.phone.xriver.bundlex;

import android.content.Context;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** Early init of the bundle-to-H5 container for a source app; the container is not in the build, so it is logged. */
public class B2HInit {
    public static final B2HInit INSTANCE = new B2HInit();

    public void initAsync(Context context, String sourceAppId) {
        LoggerFactory.getTraceLogger().info("B2HInit", "initAsync " + sourceAppId);
    }
}
