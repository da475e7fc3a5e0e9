/*
 * Keeps one subscriber list per exact event class in a concurrent map. register fills the map and
 * post reads it; getDefault returns the one shared instance.
 */
package x.event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Delivers a posted event, on the posting thread, to the subscribers registered for its class. */
public class EventBus {
    public interface Subscriber<T> {
        void onEvent(T event);
    }

    private static final EventBus DEFAULT = new EventBus();
    private final Map<Class<?>, List<Subscriber<?>>> subscribers = new ConcurrentHashMap<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public <T> void register(Class<T> type, Subscriber<T> subscriber) {
        // computeIfAbsent creates the list only once per class, even when registers run
        // concurrently. The same subscriber registered twice is called twice.
        subscribers.computeIfAbsent(type, k -> new CopyOnWriteArrayList<>()).add(subscriber);
    }

    @SuppressWarnings("unchecked")
    public void post(Object event) {
        // The lookup uses the exact runtime class, so subscribers registered for a superclass or
        // interface are not called. A null event throws NullPointerException here.
        List<Subscriber<?>> list = subscribers.get(event.getClass());
        if (list != null) {
            for (Subscriber<?> subscriber : list) {
                ((Subscriber<Object>) subscriber).onEvent(event);
            }
        }
    }
}
