package com.alipay.android.phone.home.util;

import android.os.Bundle;

import com.alipay.mobile.common.logging.api.antevent.AntEvent;

/** The home's behaviour events (jumps from the home to scan, pay, coupons; add-to-home sources; plain events). */
public class HomeLogAgentUtil {
    private static void send(String eventId, String... kv) {
        AntEvent.Builder builder = new AntEvent.Builder();
        builder.setEventID(eventId);
        builder.setBizType("ALIPAYHOME");
        builder.setLoggerLevel(2);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            builder.addExtParam(kv[i], kv[i + 1]);
        }
        builder.build().send();
    }

    public static void reportEvent(String event) {
        send(event);
    }

    public static void HOME_TO_SAOYISAO(boolean fromKingKong) {
        send("HOME_TO_SAOYISAO", "fromKingKong", String.valueOf(fromKingKong));
    }

    public static void HOME_TO_COUPON(String appId) {
        send("HOME_TO_COUPON", "appId", appId);
    }

    public static void HOME_TO_PAY(String appId, boolean fromKingKong) {
        send("HOME_TO_PAY", "appId", appId, "fromKingKong", String.valueOf(fromKingKong));
    }

    /** Who asked app appId (the market) to add an app to the home: the start params' source keys. */
    public static void homeAddAppSource(String appId, Bundle params) {
        send("HOME_ADD_APP_SOURCE", "appId", appId, "targetAppId", params == null ? null : params.getString("appId"),
                "source", params == null ? null : params.getString("source"), "type", params == null ? null : params.getString("type"));
    }
}
