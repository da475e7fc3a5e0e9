package com.alipay.mobile.cube.container.kernel.monitor;

import java.util.Map;

/** Performance hub of the cube kernel: holds the one listener told when a template page reaches T2 (first full render). */
public class CNKPerformanceManager {
    public interface CNKPageT2Listener {
        void onT2StatusCallback(String key, Map<String, String> params);
    }

    private static final CNKPerformanceManager INSTANCE = new CNKPerformanceManager();
    private volatile CNKPageT2Listener tplPageT2Listener;

    public static CNKPerformanceManager getInstance() {
        return INSTANCE;
    }

    public void setTPLPageT2Listener(CNKPageT2Listener listener) {
        this.tplPageT2Listener = listener;
    }

    public void removeTPLPageT2Listener() {
        this.tplPageT2Listener = null;
    }
}
