package eventcenter.bus;

import android.os.AsyncTask;

import java.util.ArrayList;

import eventcenter.BaseEventSubscriber;
import eventcenter.EventCallback;
import eventcenter.EventRegistry;

/**
 * The event centre's bus: post hands an event to the subscribers registered for its class in the EventRegistry,
 * at once or on a worker thread as each subscriber asks, until one interrupts the dispatch.
 */
public final class appManageService {
    private static final appManageService DEFAULT = new appManageService();

    public static appManageService getDefault() {
        return DEFAULT;
    }

    public void post(final Object event) {
        EventRegistry registry = EventRegistry.getInstance();
        ArrayList subscribers = registry == null || event == null ? null : registry.getAllSubscribers(event.getClass(), null);
        if (subscribers == null) {
            return;
        }
        final EventCallback callback = new EventCallback();
        for (Object item : subscribers) {
            if (callback.isInterrupted()) {
                break;
            }
            final BaseEventSubscriber subscriber = (BaseEventSubscriber) item;
            if (subscriber.shouldRunImmediately()) {
                subscriber.onEvent(event, callback);
            } else {
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        subscriber.onEvent(event, callback);
                    }
                });
            }
        }
    }
}
