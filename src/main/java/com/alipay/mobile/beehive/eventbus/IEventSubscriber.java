package com.alipay.mobile.beehive.eventbus;

/**
 * Receives the events it registered for by name with {@link EventBusManager}.
 */
public interface IEventSubscriber {
    void onEvent(String eventName, Object eventData);
}
