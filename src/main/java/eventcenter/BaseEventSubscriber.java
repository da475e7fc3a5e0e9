package eventcenter;

/**
 * Base of the event centre's subscribers: a business code, a priority and whether the subscriber runs at once on
 * the publishing thread or later on a worker thread.
 */
public abstract class BaseEventSubscriber<E> implements EventHandler<E, EventCallback> {
    private boolean runImmediately = true;
    private int priority;

    public abstract String getBizcode();

    public boolean shouldRunImmediately() {
        return runImmediately;
    }

    public void shouldRunImmediately(boolean runImmediately) {
        this.runImmediately = runImmediately;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
