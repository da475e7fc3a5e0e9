package com.alipay.pushsdk.replays.performance;

import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.util.Map;

/** Records the stages a push message passes (received, sound on/off, notification called, ...). */
public final class MsgRecorder {
    private MsgRecorder() {
    }

    public static void record(String msgKey, String stage, Map<String, String> params) {
        LoggerFactory.getTraceLogger().info("MsgRecorder", "msg=" + msgKey + ", stage=" + stage
                + (params == null ? "" : ", params=" + params));
    }
}
