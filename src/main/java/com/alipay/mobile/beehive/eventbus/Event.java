package com.alipay.mobile.beehive.eventbus;

/**
 * A named event with its data, for {@link EventBusManager#post(Event)}.
 */
public class Event {
    public final String name;
    public final Object data;

    public Event(String name, Object data) {
        this.name = name;
        this.data = data;
    }
}
