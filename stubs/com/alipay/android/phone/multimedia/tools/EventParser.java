package com.alipay.android.phone.multimedia.tools;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

/** Stand-in for the RTC SDK's notify-event parser (the SDK is not available): the event's JSON text as the given bean. */
public final class EventParser {
    public static final EventParser INS = new EventParser();

    private EventParser() {
    }

    /** The bean for the event's JSON text; null for blank or unparsable text. */
    public <T> T parseEvent(RtcEvent event, String data, Class<T> type) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            return JSON.parseObject(data, type);
        } catch (Exception e) {
            return null;
        }
    }
}
