/*
 * Keeps, per event name, a copy-on-write list of subscriptions (subscriber plus thread mode) in
 * one shared singleton map. register creates a name's list on first use, drops any earlier
 * subscription of the same subscriber to that name, then adds the new one, so registering again
 * replaces the thread mode. post looks up the name and calls each subscriber directly on the
 * posting thread, or, for UI mode when posting off the main thread, later through a main-looper
 * Handler.
 */
package com.alipay.mobile.beehive.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-process event bus: subscribers register for event names and get each event posted under
 * one of those names, on the thread their {@link ThreadMode} asks for.
 */
public class EventBusManager {
    private static final EventBusManager INSTANCE = new EventBusManager();

    /**
     * Lists stay in the map once created, even when emptied, so unregister(subscriber) walks every
     * name ever registered.
     */
    private final Map<String, List<Subscription>> subscriptions = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final class Subscription {
        final IEventSubscriber subscriber;
        final ThreadMode threadMode;

        Subscription(IEventSubscriber subscriber, ThreadMode threadMode) {
            this.subscriber = subscriber;
            this.threadMode = threadMode;
        }
    }

    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    /**
     * A null subscriber or names array does nothing; a null threadMode never equals UI, so such a
     * subscriber is called on the posting thread.
     */
    public void register(IEventSubscriber subscriber, ThreadMode threadMode, String... eventNames) {
        if (subscriber == null || eventNames == null) {
            return;
        }
        for (String name : eventNames) {
            List<Subscription> list;
            // The lock makes get-then-put one step between registers, so two threads registering
            // for a new name share one list.
            synchronized (subscriptions) {
                list = subscriptions.get(name);
                if (list == null) {
                    list = new CopyOnWriteArrayList<>();
                    subscriptions.put(name, list);
                }
            }
            // Registering a subscriber twice for "x" leaves one entry, with the second thread
            // mode.
            unregister(subscriber, name);
            list.add(new Subscription(subscriber, threadMode));
        }
    }

    /** Removes the subscriber from the given names. */
    public void unregister(IEventSubscriber subscriber, String... eventNames) {
        for (String name : eventNames) {
            List<Subscription> list = subscriptions.get(name);
            if (list != null) {
                // A CopyOnWriteArrayList iterates a snapshot, so removing inside the loop does not
                // throw; subscribers are matched by identity.
                for (Subscription s : list) {
                    if (s.subscriber == subscriber) {
                        list.remove(s);
                    }
                }
            }
        }
    }

    /** Removes the subscriber from every name. */
    public void unregister(IEventSubscriber subscriber) {
        unregister(subscriber, subscriptions.keySet().toArray(new String[0]));
    }

    public void post(Event event) {
        if (event != null) {
            post(event.data, event.name);
        }
    }

    public void postByName(String eventName) {
        post(null, eventName);
    }

    public void post(final Object data, final String eventName) {
        // A null name, or a name nobody registered for, delivers nothing.
        List<Subscription> list = eventName == null ? null : subscriptions.get(eventName);
        if (list == null) {
            return;
        }
        // A copy is delivered, so subscribers that register or unregister during delivery do not
        // change this round.
        for (final Subscription s : new ArrayList<>(list)) {
            // From a background thread a UI subscriber runs later on the main thread, after post
            // has returned; on the main thread it runs at once.
            if (s.threadMode == ThreadMode.UI && Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        s.subscriber.onEvent(eventName, data);
                    }
                });
            } else {
                s.subscriber.onEvent(eventName, data);
            }
        }
    }
}
