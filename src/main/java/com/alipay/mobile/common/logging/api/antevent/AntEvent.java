/*
 * Builds a business event through the nested Builder and, on send, prints its one-line toString to
 * logcat under the tag AntEvent. The builder collects the id, biz type, level and extra params,
 * and build copies them into a new AntEvent. One builder can therefore produce several events, and
 * each keeps the values it had when built.
 */
package com.alipay.mobile.common.logging.api.antevent;

import android.util.Log;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A business event (id, biz type, level, extra params) made with {@link Builder}; {@link #send()}
 * writes it to logcat as one line, nothing is uploaded.
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-logging", ExportJarName = "unknown", Level = "framework", Product = "数据埋点")
public class AntEvent {

    private static final String TAG = "AntEvent";

    private final String eventID;
    private final String bizType;
    private final int loggerLevel;
    private final Map<String, String> extParams;

    private AntEvent(Builder builder) {
        this.eventID = builder.eventID;
        this.bizType = builder.bizType;
        this.loggerLevel = builder.loggerLevel;
        // Copying keeps later addExtParam calls on the builder out of events already built, and
        // the LinkedHashMap keeps insertion order in toString.
        this.extParams = new LinkedHashMap<String, String>(builder.extParams);
    }

    /**
     * Returns the event's own map, not a copy, so a caller's changes show up in the next send.
     */
    public Map<String, String> getExtParams() {
        return extParams;
    }

    public void send() {
        Log.i(TAG, toString());
    }

    @Override
    public String toString() {
        return "eventID=" + eventID + ", bizType=" + bizType + ", level=" + loggerLevel + ", ext=" + extParams;
    }

    public static class Builder {

        private String eventID;
        private String bizType;
        private int loggerLevel;
        private final Map<String, String> extParams = new LinkedHashMap<String, String>();

        public Builder setEventID(String eventID) {
            this.eventID = eventID;
            return this;
        }

        public Builder setBizType(String bizType) {
            this.bizType = bizType;
            return this;
        }

        public Builder setLoggerLevel(int loggerLevel) {
            this.loggerLevel = loggerLevel;
            return this;
        }

        public Builder addExtParam(String key, String value) {
            extParams.put(key, value);
            return this;
        }

        public AntEvent build() {
            return new AntEvent(this);
        }
    }
}
