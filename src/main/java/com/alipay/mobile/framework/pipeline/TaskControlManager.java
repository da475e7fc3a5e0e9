package com.alipay.mobile.framework.pipeline;

/**
 * Marks a stretch of code on the calling thread (start ... end) whose task submissions belong to the
 * current task control context; the marks nest.
 */
public final class TaskControlManager {
    private static final TaskControlManager INSTANCE = new TaskControlManager();
    private final ThreadLocal<int[]> depth = new ThreadLocal<int[]>() {
        @Override
        protected int[] initialValue() {
            return new int[1];
        }
    };

    public static TaskControlManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        depth.get()[0]++;
    }

    public void end() {
        int[] d = depth.get();
        if (d[0] > 0) {
            d[0]--;
        }
    }
}
