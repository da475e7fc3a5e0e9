package com.alipay.multimodal.common;

/* Stand-in for the multimodal speech SDK (STS/ASR engine, not in this build; no engine runs on this machine). */
public class Event {
    private final Object eventData;

    public Event(Object eventData) {
        this.eventData = eventData;
    }

    public Object getEventData() {
        return eventData;
    }
}
