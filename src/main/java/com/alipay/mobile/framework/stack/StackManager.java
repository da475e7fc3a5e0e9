package com.alipay.mobile.framework.stack;

/** Saves and restores app page stacks for the task manager; the total switch turns the feature on. */
public class StackManager {
    private static final StackManager INSTANCE = new StackManager();
    private volatile boolean totalSwitchOn;

    public static StackManager getInstance() {
        return INSTANCE;
    }

    public boolean isTotalSwitchOn() {
        return totalSwitchOn;
    }
}
