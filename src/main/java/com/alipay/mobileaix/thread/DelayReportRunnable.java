package com.alipay.mobileaix.thread;

/**
 * A named task that notes how long it waited between creation and run; subclasses call super.run() first and
 * then do their work.
 */
public class DelayReportRunnable implements Runnable {
    private final String name;
    private final long createTime = System.currentTimeMillis();
    private final long delay;

    public DelayReportRunnable(String name) {
        this(name, 0);
    }

    /** delay: the planned delay of the task, not counted as waiting. */
    public DelayReportRunnable(String name, long delay) {
        this.name = name;
        this.delay = delay;
    }

    @Override
    public void run() {
        ThreadDelayReporter.getInstance().record(name, System.currentTimeMillis() - createTime - delay);
    }
}
