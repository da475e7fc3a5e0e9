package com.alipay.mobile.framework.performance;

import android.os.Handler;
import android.os.Looper;

/** Defers work out of performance-sensitive moments (start-up, page switches): the task runs after the delay on the main thread. */
public class SensitiveSceneManager {
    private static final SensitiveSceneManager INSTANCE = new SensitiveSceneManager();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static SensitiveSceneManager getInstance() {
        return INSTANCE;
    }

    public void sensitiveRun(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }
}
