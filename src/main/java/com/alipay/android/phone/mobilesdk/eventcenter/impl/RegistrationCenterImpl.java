/*
 * Keeps a two-level map from event class to node type to subscriber list. register and unregister
 * change it under the object's lock, and getAllSubscribers hands out a copy so callers can iterate
 * while registrations change. The overloads without a node type use the null key.
 */
package com.alipay.android.phone.mobilesdk.eventcenter.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import eventcenter.BaseEventSubscriber;
import eventcenter.EventRegistry;

/**
 * The event registry RegistrySingleton loads by name: subscribers per event class and node type (null for none),
 * in the order they registered.
 */
public class RegistrationCenterImpl extends EventRegistry {
    /**
     * HashMap accepts the null node key used by the two-argument overloads.
     */
    private final Map<Class, Map<String, ArrayList<BaseEventSubscriber>>> subscribers = new HashMap<>();

    @Override
    public synchronized void register(Class eventType, String nodeType, BaseEventSubscriber subscriber) {
        Map<String, ArrayList<BaseEventSubscriber>> byNode = subscribers.get(eventType);
        if (byNode == null) {
            subscribers.put(eventType, byNode = new HashMap<>());
        }
        ArrayList<BaseEventSubscriber> list = byNode.get(nodeType);
        if (list == null) {
            byNode.put(nodeType, list = new ArrayList<>());
        }
        // Registering the same subscriber again (by equals) is ignored, so each appears once and
        // keeps its first position.
        if (!list.contains(subscriber)) {
            list.add(subscriber);
        }
    }

    @Override
    public void register(Class eventType, BaseEventSubscriber subscriber) {
        register(eventType, null, subscriber);
    }

    @Override
    public synchronized void unregister(Class eventType, String nodeType, BaseEventSubscriber subscriber) {
        Map<String, ArrayList<BaseEventSubscriber>> byNode = subscribers.get(eventType);
        if (byNode != null && byNode.get(nodeType) != null) {
            // Removing an absent subscriber does nothing; emptied lists and maps are kept.
            byNode.get(nodeType).remove(subscriber);
        }
    }

    @Override
    public void unregister(Class eventType, BaseEventSubscriber subscriber) {
        unregister(eventType, null, subscriber);
    }

    @Override
    public synchronized ArrayList getAllSubscribers(Class eventType, String nodeType) {
        Map<String, ArrayList<BaseEventSubscriber>> byNode = subscribers.get(eventType);
        ArrayList<BaseEventSubscriber> list = byNode == null ? null : byNode.get(nodeType);
        // An unknown event or node gives a fresh empty list rather than null.
        return list == null ? new ArrayList() : new ArrayList<>(list);
    }
}
