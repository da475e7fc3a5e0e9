package eventcenter;

/**
 * Dispatch context handed to each subscriber with the event; a subscriber may interrupt the dispatch.
 */
public class EventCallback {
    private volatile String interruptor;
    private volatile String interruptReason;

    public void interrupt(String interruptor, String reason) {
        this.interruptor = interruptor;
        this.interruptReason = reason;
    }

    public boolean isInterrupted() {
        return interruptor != null;
    }

    public String getInterruptReason() {
        return interruptReason;
    }

    public String getInterruptor() {
        return interruptor;
    }
}
