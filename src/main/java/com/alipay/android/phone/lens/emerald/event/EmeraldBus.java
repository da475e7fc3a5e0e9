/*
 * Wraps the shared EventBusManager in one process-wide instance. It keeps its own weakly keyed map
 * from each subscriber to the event names it registered, which lets isAlive report whether any
 * subscriber remains. Every post is logged with a caller-supplied tag before it is forwarded.
 * postDelayed queues the post on a main-looper handler.
 */
package com.alipay.android.phone.lens.emerald.event;

import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.beehive.eventbus.EventBusManager;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.beehive.eventbus.ThreadMode;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The lens page's event bus: named events over the shared EventBusManager, with a tag saying who
 * posts. It is alive while some lens part is registered on it.
 */
public final class EmeraldBus {
    private static final String TAG = "EmeraldBus";
    /**
     * All five constants refer to the same single instance.
     */
    public static final EmeraldBus instance = new EmeraldBus();
    public static final EmeraldBus INSTANCE = instance;
    public static final EmeraldBus DEFAULT = instance;
    public static final EmeraldBus bus = instance;
    public static final EmeraldBus c = instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The hash codes of the pages that set the bus up (logged at init). */
    public final Set<Integer> registeredHashCodes = java.util.Collections.synchronizedSet(new HashSet<Integer>());
    /**
     * The map is weakly keyed, so a subscriber that is garbage-collected without unregistering
     * drops out on its own. Every access holds the lock on this, because WeakHashMap is not
     * synchronized.
     */
    private final Map<IEventSubscriber, Set<String>> subscribers = new WeakHashMap<IEventSubscriber, Set<String>>();

    private EmeraldBus() {
    }

    /**
     * Returns true while at least one subscriber still has an entry.
     */
    public synchronized boolean isAlive() {
        return !subscribers.isEmpty();
    }

    public void register(IEventSubscriber subscriber, ThreadMode threadMode, String... eventNames) {
        if (subscriber == null) {
            return;
        }
        synchronized (this) {
            Set<String> names = subscribers.get(subscriber);
            if (names == null) {
                subscribers.put(subscriber, names = new HashSet<String>());
            }
            // The names are kept in a set, so registering the same name twice records it once; a
            // second register call for a subscriber adds to its existing names.
            names.addAll(Arrays.asList(eventNames));
        }
        EventBusManager.getInstance().register(subscriber, threadMode, eventNames);
    }

    public void subscribe(IEventSubscriber subscriber, ThreadMode threadMode, String... eventNames) {
        register(subscriber, threadMode, eventNames);
    }

    /** Drops the subscriber from the names; with no names, from every event. */
    public void unregister(IEventSubscriber subscriber, String... eventNames) {
        if (subscriber == null) {
            return;
        }
        // A null or empty names array means the subscriber is removed from every event.
        boolean all = eventNames == null || eventNames.length == 0;
        if (all) {
            EventBusManager.getInstance().unregister(subscriber);
        } else {
            EventBusManager.getInstance().unregister(subscriber, eventNames);
        }
        synchronized (this) {
            Set<String> names = subscribers.get(subscriber);
            // For example, with {"a","b"} registered, unregistering "a" leaves {"b"}.
            // Unregistering "b" next empties the set and removes the entry, and a call with no
            // names removes the entry at once.
            if (names != null && !all) {
                names.removeAll(Arrays.asList(eventNames));
            }
            if (all || names == null || names.isEmpty()) {
                subscribers.remove(subscriber);
            }
        }
    }

    /**
     * The tag is used only in the log line; EventBusManager takes the event first and the name
     * second.
     */
    public void post(String tag, String eventName, Object event) {
        LogCatLog.d(TAG, "post " + eventName + " from " + tag);
        EventBusManager.getInstance().post(event, eventName);
    }

    /** Same as post; the short name some callers use. */
    public void c(String tag, String eventName, Object event) {
        post(tag, eventName, event);
    }

    /**
     * The post runs on the main thread after delayMillis, whatever subscribers exist at that
     * moment.
     */
    public void postDelayed(final String tag, final String eventName, final Object event, long delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                post(tag, eventName, event);
            }
        }, delayMillis);
    }
}
