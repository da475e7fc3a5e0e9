/*
 * Counts this process's started activities through lifecycle callbacks registered once on the
 * Application. The count going from 0 to 1 is treated as moving to the foreground, and from 1 to 0
 * as moving to the background. The count and the background timestamp are guarded by the instance
 * lock. Listeners are notified outside that lock from a copy-on-write list. Only the started and
 * stopped callbacks do anything.
 */
package com.alipay.mobile.common.fgbg;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches this process's activities and tells listeners when the process moves to the
 * foreground (first started activity) or to the background (last one stopped).
 */
public class FgBgMonitor implements Application.ActivityLifecycleCallbacks {
    private static volatile FgBgMonitor sInstance;

    /**
     * Iteration works on a snapshot, so a listener added during a notification is first told about
     * the next change.
     */
    private final List<FgBgListener> listeners = new CopyOnWriteArrayList<>();
    private final ProcessInfo processInfo;
    /**
     * Activities between onActivityStarted and onActivityStopped; 0 means background, including
     * before any activity has started.
     */
    private int startedCount;
    /** elapsedRealtime when the process last went to the background, -1 before the first time. */
    private long backgroundSince = -1L;

    public interface FgBgListener {
        void onMoveToForeground(ProcessInfo processInfo);

        void onMoveToBackground(ProcessInfo processInfo);
    }

    public static class ProcessInfo {
        private final String processName;

        ProcessInfo(String processName) {
            this.processName = processName;
        }

        public String getProcessName() {
            return processName;
        }
    }

    private FgBgMonitor(Application application) {
        // Application.getProcessName exists only from API 28; on older systems the package name is
        // used instead.
        String name = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : application.getPackageName();
        processInfo = new ProcessInfo(name);
        application.registerActivityLifecycleCallbacks(this);
    }

    public static FgBgMonitor getInstance(Context context) {
        if (sInstance == null) {
            synchronized (FgBgMonitor.class) {
                if (sInstance == null) {
                    // The application context is kept, so passing an activity does not hold on to
                    // it. sInstance is volatile, which the double-checked locking needs.
                    sInstance = new FgBgMonitor((Application) context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    public void registerFgBgListener(FgBgListener listener) {
        // The contains check keeps a listener from being added twice, so it is notified once per
        // change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterFgBgListener(FgBgListener listener) {
        listeners.remove(listener);
    }

    public synchronized boolean isInBackground() {
        return startedCount <= 0;
    }

    /** How long the process has been in the background so far, 0 in the foreground, -1 if never. */
    public synchronized long getStayInBgTime() {
        if (startedCount > 0) {
            return 0L;
        }
        // For example, going to the background at elapsedRealtime 10000 and asking at 15000 gives
        // 5000 ms.
        return backgroundSince < 0 ? -1L : SystemClock.elapsedRealtime() - backgroundSince;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        boolean toForeground;
        synchronized (this) {
            // The post-increment compares the old value, so only the first started activity (0 to
            // 1) reports the foreground.
            toForeground = startedCount++ == 0;
        }
        if (toForeground) {
            for (FgBgListener listener : listeners) {
                listener.onMoveToForeground(processInfo);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        boolean toBackground;
        synchronized (this) {
            // The startedCount > 0 guard keeps the count from going negative when a stop arrives
            // without a matching start.
            toBackground = startedCount > 0 && --startedCount == 0;
            if (toBackground) {
                backgroundSince = SystemClock.elapsedRealtime();
            }
        }
        if (toBackground) {
            for (FgBgListener listener : listeners) {
                listener.onMoveToBackground(processInfo);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
