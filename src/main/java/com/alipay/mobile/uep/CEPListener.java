package com.alipay.mobile.uep;

import java.util.Map;

/** Told when a complex-event-processing rule matches: the event name, its id and the match result. */
public interface CEPListener {
    void onMatch(String eventName, String eventId, Map result);
}
