package com.alipay.mobile.framework.stack;

/** Saves and restores app page stacks for the task manager; the total switch turns the feature on. */
public class StackManager {
    /** How a back press was handled by the page stack: not at all, fully, or left to the activity. */
    public enum HandleResult { ignore, processed, letSuperProcess }

    private static final StackManager INSTANCE = new StackManager();
    private volatile boolean totalSwitchOn;
    private final java.util.Set<String> savedAppIds = java.util.concurrent.ConcurrentHashMap.newKeySet();

    public static StackManager getInstance() {
        return INSTANCE;
    }

    public boolean isTotalSwitchOn() {
        return totalSwitchOn;
    }

    /** True when a page stack of the app is saved and not yet recovered. */
    public boolean isInSavedStack(com.alipay.mobile.framework.app.MicroApplication app) {
        return app != null && savedAppIds.contains(app.getAppId());
    }
}
