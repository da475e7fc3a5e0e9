package com.alipay.android.mediaeditor;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** Log of the media editor: lines go to the trace logger. */
public final class MLog {
    private MLog() {
    }

    public static void e(String tag, String msg) {
        LoggerFactory.getTraceLogger().error(tag, msg);
    }
}
